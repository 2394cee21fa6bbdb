package com.calrenix.app;

import com.google.gson.reflect.TypeToken;
import com.calrenix.app.json.VideoListItem;

import java.util.List;

/**
 * Type token for List<VideoListItem>, used for the first page of a category.
 */
class VideosTypeToken extends TypeToken<List<VideoListItem>> {
    final VideosResponseListener listener;

    VideosTypeToken(final VideosResponseListener listener) {
        this.listener = listener;
    }
}
