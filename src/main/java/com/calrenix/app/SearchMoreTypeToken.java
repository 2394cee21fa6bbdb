/*
 * Gson type token capturing List<VideoListItem> for parsing a next-page entries array.
 */
package com.calrenix.app;

import com.google.gson.reflect.TypeToken;
import com.calrenix.app.json.VideoListItem;

import java.util.List;

class SearchMoreTypeToken extends TypeToken<List<VideoListItem>> {
    final SearchMoreListener owner;

    SearchMoreTypeToken(SearchMoreListener owner) {
        this.owner = owner;
    }
}
