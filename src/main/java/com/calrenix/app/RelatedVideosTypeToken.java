/*
 * Gson type token capturing List<VideoListItem> for parsing the related-videos entries array.
 */
package com.calrenix.app;

import com.google.gson.reflect.TypeToken;
import com.calrenix.app.json.VideoListItem;

import java.util.List;

class RelatedVideosTypeToken extends TypeToken<List<VideoListItem>> {
    final RelatedVideosListener owner;

    RelatedVideosTypeToken(RelatedVideosListener owner) {
        this.owner = owner;
    }
}
