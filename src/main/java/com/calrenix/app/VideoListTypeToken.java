/*
 * Captures List<VideoListItem> in a TypeToken subclass so Gson can deserialize the first-page
 * entries in VideoListResponse.
 */
package com.calrenix.app;

import com.google.gson.reflect.TypeToken;
import com.calrenix.app.json.VideoListItem;

import java.util.List;

class VideoListTypeToken extends TypeToken<List<VideoListItem>> {
    final VideoListResponse response;

    VideoListTypeToken(final VideoListResponse response) {
        this.response = response;
    }
}
