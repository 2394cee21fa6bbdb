package com.calrenix.app;

import android.view.View;
import android.widget.GridView;

import com.calrenix.app.adapter.VideoListAdapter;
import com.calrenix.app.json.VideoListItem;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * Builds a fresh result grid for a first search and stores the next page link.
 */
class SearchResultsListener implements com.android.volley.v<JSONObject> {
    final SearchActivity activity;

    SearchResultsListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject response) {
        try {
            // Create collection type
            Type collectionType = new SearchResultsTypeToken(this).b();

            // Configure Gson
            com.google.b.j gson = new com.google.b.j();

            // Load next page link
            activity.nextPage = response.get("next_page").toString();

            // Load json array to ArrayList
            List<VideoListItem> entries = gson.a(response.get("entries").toString(), collectionType);

            // Prepare GridView
            activity.resultsGrid = (GridView) activity.findViewById(R.id.list_main);
            // A new adapter replaces any previous results.
            activity.adapter = new VideoListAdapter(activity.getApplicationContext(), R.layout.video_item_list);
            activity.resultsGrid.setAdapter(activity.adapter);

            for (VideoListItem movie: entries) {
                activity.adapter.add(movie);
            }

            activity.adapter.notifyDataSetChanged();

            // Ocultar pregress bar
            activity.progressView.setVisibility(View.GONE);

        } catch (Exception e) {
            // A missing key leaves the progress view visible.
            e.printStackTrace();
        }
    }
}
