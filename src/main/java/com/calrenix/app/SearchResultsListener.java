/*
 * Shows the first page of search results. It saves the next_page link, parses the entries array
 * with Gson, creates a new VideoListAdapter bound to the results grid, fills it and hides the
 * progress bar. A parse or lookup failure is printed and leaves the progress bar visible.
 */
package com.calrenix.app;

import android.view.View;
import android.widget.GridView;

import com.calrenix.app.adapter.VideoListAdapter;
import com.calrenix.app.json.VideoListItem;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class SearchResultsListener implements com.android.volley.Response.Listener<JSONObject> {
    final SearchActivity activity;

    SearchResultsListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Create collection type
            Type collectionType = new SearchResultsTypeToken(this).getType();

            // Configure Gson
            com.google.gson.Gson gson = new com.google.gson.Gson();

            // Load next page link
            activity.nextPageUrl = response.get("next_page").toString();

            // Load json array to ArrayList
            List<VideoListItem> entries = gson.fromJson(response.get("entries").toString(), collectionType);

            // Prepare GridView
            activity.resultsGrid = (GridView) activity.findViewById(R.id.list_main);
            // A new adapter replaces any previous one, so a new search starts from an empty list.
            // SearchPageListener and SearchMoreListener later add to this adapter.
            activity.resultsAdapter = new VideoListAdapter(activity.getApplicationContext(), R.layout.video_item_list);
            activity.resultsGrid.setAdapter(activity.resultsAdapter);

            for (VideoListItem movie: entries) {
                activity.resultsAdapter.add(movie);
            }

            activity.resultsAdapter.notifyDataSetChanged();

            // Ocultar pregress bar
            activity.progressLayout.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
