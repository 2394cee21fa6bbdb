/*
 * Captures the generic type List<ChannelProgramme> in a TypeToken subclass so Gson can deserialize
 * the programme list in ProgrammeListResponse.
 */
package com.calrenix.app;

import com.google.gson.reflect.TypeToken;
import com.calrenix.app.json.ChannelProgramme;

import java.util.List;

class ProgrammeListTypeToken extends TypeToken<List<ChannelProgramme>> {
    final ProgrammeListResponse response;

    ProgrammeListTypeToken(final ProgrammeListResponse response) {
        this.response = response;
    }
}
