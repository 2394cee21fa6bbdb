package com.calrenix.app;

/**
 * Opens the clicked video of a programme grid in the video screen.
 */
class ProgrammeItemClickListener2 extends GridItemClickListener {

    ProgrammeItemClickListener2(VideoGridProgramme programme) {
        super(programme);
    }
}
