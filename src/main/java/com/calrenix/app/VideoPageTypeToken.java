/*
 * Captures List<VideoListItem> in a TypeToken subclass so Gson can deserialize page entries in
 * VideoPageResponse.
 */
package com.calrenix.app;

import com.google.gson.reflect.TypeToken;
import com.calrenix.app.json.VideoListItem;

import java.util.List;

class VideoPageTypeToken extends TypeToken<List<VideoListItem>> {
    final VideoPageResponse response;

    VideoPageTypeToken(final VideoPageResponse response) {
        this.response = response;
    }
}
