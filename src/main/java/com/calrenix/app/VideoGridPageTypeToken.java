/*
 * Captures List<VideoListItem> in a TypeToken subclass so Gson can deserialize page entries in
 * VideoGridPageResponse.
 */
package com.calrenix.app;

import com.google.gson.reflect.TypeToken;
import com.calrenix.app.json.VideoListItem;

import java.util.List;

class VideoGridPageTypeToken extends TypeToken<List<VideoListItem>> {
    final VideoGridPageResponse response;

    VideoGridPageTypeToken(final VideoGridPageResponse response) {
        this.response = response;
    }
}
