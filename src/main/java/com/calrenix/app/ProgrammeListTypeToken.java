package com.calrenix.app;

import com.google.b.c.a;
import com.calrenix.app.json.ChannelProgramme;

import java.util.List;

/**
 * Type token for List<ChannelProgramme>, used for the first programme page.
 */
class ProgrammeListTypeToken extends a<List<ChannelProgramme>> {
    final ProgrammeListResponse response;

    ProgrammeListTypeToken(final ProgrammeListResponse response) {
        this.response = response;
    }
}
