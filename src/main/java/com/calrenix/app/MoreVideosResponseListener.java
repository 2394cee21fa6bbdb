package com.calrenix.app;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.calrenix.app.json.VideoListItem;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * Receives one further page of videos for the category grid and appends it to the grid's adapter.
 */
class MoreVideosResponseListener implements Response.Listener<JSONObject> {
    final VideoGridCategory category;

    MoreVideosResponseListener(final VideoGridCategory category) {
        this.category = category;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Parse the result in the List<VideoListItem>
            Type listType = new MoreVideosTypeToken(this).getType();
            Gson gson = new Gson();

            // next_page is stored first, so a later "entries" failure still leaves the new cursor
            // in place.
            category.nextPageUrl = response.get("next_page").toString();
            List<VideoListItem> videoList = gson.fromJson(response.get("entries").toString(), listType);
            for (VideoListItem video : videoList) {
                category.gridAdapter.add(video);
            }

            // This is reached only on success; on a parse error loadingMore stays true and no
            // further page is requested.
            category.loadingMore = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
