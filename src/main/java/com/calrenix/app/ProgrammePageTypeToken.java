package com.calrenix.app;

import com.google.b.c.a;
import com.calrenix.app.json.ChannelProgramme;

import java.util.List;

/**
 * Type token for List<ChannelProgramme>, used for programme pages.
 */
class ProgrammePageTypeToken extends a<List<ChannelProgramme>> {
    final ProgrammePageResponse response;

    ProgrammePageTypeToken(final ProgrammePageResponse response) {
        this.response = response;
    }
}
