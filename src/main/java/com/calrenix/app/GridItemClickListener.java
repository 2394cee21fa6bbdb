package com.calrenix.app;

import android.app.Activity;

/**
 * Opens the clicked grid video in the video screen.
 */
class GridItemClickListener extends SearchItemClickListener {

    GridItemClickListener(Activity activity) {
        super(activity);
    }
}
