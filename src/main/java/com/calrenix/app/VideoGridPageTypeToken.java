package com.calrenix.app;

import com.google.b.c.a;
import com.calrenix.app.json.VideoListItem;

import java.util.List;

/**
 * Type token that carries the generic type List<VideoListItem> for deserialising a grid page.
 */
class VideoGridPageTypeToken extends a<List<VideoListItem>> {
    final VideoGridPageResponse response;

    VideoGridPageTypeToken(final VideoGridPageResponse response) {
        this.response = response;
    }
}
