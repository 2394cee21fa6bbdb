/*
 * Loads a search page into the activity's existing results adapter. It saves the next_page link,
 * parses the entries array with Gson, binds the results grid to resultsAdapter and adds every
 * entry. It then refreshes the grid and hides the progress bar. Unlike SearchResultsListener it
 * creates no new adapter, so earlier items remain.
 */
package com.calrenix.app;

import android.view.View;
import android.widget.GridView;

import com.calrenix.app.json.VideoListItem;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class SearchPageListener implements com.android.volley.Response.Listener<JSONObject> {
    final SearchActivity activity;

    SearchPageListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Create collection type
            Type collectionType = new SearchPageTypeToken(this).getType();

            // Configure Gson
            com.google.gson.Gson gson = new com.google.gson.Gson();

            // Load next page link
            activity.nextPageUrl = response.get("next_page").toString();

            // Load json array to ArrayList
            List<VideoListItem> entries = gson.fromJson(response.get("entries").toString(), collectionType);

            // Prepare GridView
            activity.resultsGrid = (GridView) activity.findViewById(R.id.list_main);
            // Uses whatever adapter the activity already holds, so resultsAdapter must be set
            // beforehand, for example by SearchResultsListener.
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
