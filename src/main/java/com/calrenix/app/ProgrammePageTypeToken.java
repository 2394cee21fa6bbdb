/*
 * Captures List<ChannelProgramme> in a TypeToken subclass so Gson can deserialize page entries in
 * ProgrammePageResponse.
 */
package com.calrenix.app;

import com.google.gson.reflect.TypeToken;
import com.calrenix.app.json.ChannelProgramme;

import java.util.List;

class ProgrammePageTypeToken extends TypeToken<List<ChannelProgramme>> {
    final ProgrammePageResponse response;

    ProgrammePageTypeToken(final ProgrammePageResponse response) {
        this.response = response;
    }
}
