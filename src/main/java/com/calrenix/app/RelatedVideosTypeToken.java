package com.calrenix.app;

import com.google.b.c.a;
import com.calrenix.app.json.VideoListItem;

import java.util.List;

/**
 * Captures the generic list type for Gson.
 */
class RelatedVideosTypeToken extends a<List<VideoListItem>> {
    final RelatedVideosListener owner;

    RelatedVideosTypeToken(RelatedVideosListener owner) {
        this.owner = owner;
    }
}
