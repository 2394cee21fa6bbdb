package com.calrenix.app;

import android.view.View;
import android.widget.GridView;

import com.calrenix.app.json.VideoListItem;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * Appends a page into the existing adapter and reattaches it to the grid.
 */
class SearchPageListener implements com.android.volley.v<JSONObject> {
    final SearchActivity activity;

    SearchPageListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject response) {
        try {
            // Create collection type
            Type collectionType = new SearchPageTypeToken(this).b();

            // Configure Gson
            com.google.b.j gson = new com.google.b.j();

            // Load next page link
            activity.nextPage = response.get("next_page").toString();

            // Load json array to ArrayList
            List<VideoListItem> entries = gson.a(response.get("entries").toString(), collectionType);

            // Prepare GridView
            activity.resultsGrid = (GridView) activity.findViewById(R.id.list_main);
            // Needs an existing adapter; with a null one the add throws and is swallowed.
            activity.resultsGrid.setAdapter(activity.adapter);

            for (VideoListItem movie: entries) {
                activity.adapter.add(movie);
            }

            activity.adapter.notifyDataSetChanged();

            // Ocultar pregress bar
            activity.progressView.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
