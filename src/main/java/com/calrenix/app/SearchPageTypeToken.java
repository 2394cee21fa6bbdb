package com.calrenix.app;

import com.google.b.c.a;
import com.calrenix.app.json.VideoListItem;

import java.util.List;

/**
 * Captures the list type for Gson.
 */
class SearchPageTypeToken extends a<List<VideoListItem>> {
    final SearchPageListener owner;

    SearchPageTypeToken(SearchPageListener owner) {
        this.owner = owner;
    }
}
