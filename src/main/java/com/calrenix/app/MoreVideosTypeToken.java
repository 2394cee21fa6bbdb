package com.calrenix.app;

import com.google.gson.reflect.TypeToken;
import com.calrenix.app.json.VideoListItem;

import java.util.List;

/**
 * Type token for List<VideoListItem>, used for a further page of a category.
 */
class MoreVideosTypeToken extends TypeToken<List<VideoListItem>> {
    final MoreVideosResponseListener listener;

    MoreVideosTypeToken(final MoreVideosResponseListener listener) {
        this.listener = listener;
    }
}
