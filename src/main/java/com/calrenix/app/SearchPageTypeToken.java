/*
 * Gson type token capturing List<VideoListItem> for parsing a search page's entries array.
 */
package com.calrenix.app;

import com.google.gson.reflect.TypeToken;
import com.calrenix.app.json.VideoListItem;

import java.util.List;

class SearchPageTypeToken extends TypeToken<List<VideoListItem>> {
    final SearchPageListener owner;

    SearchPageTypeToken(SearchPageListener owner) {
        this.owner = owner;
    }
}
