package com.calrenix.app;

import com.calrenix.app.json.VideoListItem;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * Appends the next page to the existing adapter.
 */
class SearchMoreListener implements com.android.volley.v<JSONObject> {
    final SearchActivity activity;

    SearchMoreListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject response) {
        try {
            // Create collection type
            Type collectionType = new SearchMoreTypeToken(this).b();

            // Configure Gson
            com.google.b.j gson = new com.google.b.j();

            // Load next page link
            activity.nextPage = response.get("next_page").toString();

            // Load json array to ArrayList
            List<VideoListItem> entries = gson.a(response.get("entries").toString(), collectionType);

            for (VideoListItem movie: entries) {
                activity.adapter.add(movie);
            }

            // Only cleared on success; on a parse error loading stays blocked.
            activity.loadingMore = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
