/*
 * Appends the next page of search results. It stores the response's next_page link for the
 * following request and parses the entries array with Gson. Each item is added to the existing
 * results adapter, then loadingMore is cleared.
 */
package com.calrenix.app;

import com.calrenix.app.json.VideoListItem;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class SearchMoreListener implements com.android.volley.Response.Listener<JSONObject> {
    final SearchActivity activity;

    SearchMoreListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Create collection type
            Type collectionType = new SearchMoreTypeToken(this).getType();

            // Configure Gson
            com.google.gson.Gson gson = new com.google.gson.Gson();

            // Load next page link
            activity.nextPageUrl = response.get("next_page").toString();

            // Load json array to ArrayList
            List<VideoListItem> entries = gson.fromJson(response.get("entries").toString(), collectionType);

            for (VideoListItem movie: entries) {
                activity.resultsAdapter.add(movie);
            }

            // Reached only when nothing above threw; on an exception loadingMore keeps its value.
            activity.loadingMore = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
