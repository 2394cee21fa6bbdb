/*
 * Gson type token capturing List<VideoListItem> for parsing the search results entries array.
 */
package com.calrenix.app;

import com.google.gson.reflect.TypeToken;
import com.calrenix.app.json.VideoListItem;

import java.util.List;

class SearchResultsTypeToken extends TypeToken<List<VideoListItem>> {
    final SearchResultsListener owner;

    SearchResultsTypeToken(SearchResultsListener owner) {
        this.owner = owner;
    }
}
