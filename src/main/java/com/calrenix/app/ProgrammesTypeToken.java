package com.calrenix.app;

import com.google.gson.reflect.TypeToken;
import com.calrenix.app.json.VideoListItem;

import java.util.List;

/**
 * Type token for List<VideoListItem>, used for the first page of a programme.
 */
class ProgrammesTypeToken extends TypeToken<List<VideoListItem>> {
    final ProgrammesResponseListener listener;

    ProgrammesTypeToken(final ProgrammesResponseListener listener) {
        this.listener = listener;
    }
}
