/*
 * Appends a further page of videos to the adapter that VideoListResponse created, and stores the
 * URL of the following page.
 */
package com.calrenix.app;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.calrenix.app.json.VideoListItem;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class VideoPageResponse implements Response.Listener<JSONObject> {
    final PagerPageFragment fragment;

    VideoPageResponse(final PagerPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Parse the result in the List<VideoListItem>
            Type listType = new VideoPageTypeToken(this).getType();
            Gson gson = new Gson();

            fragment.nextPage = response.get("next_page").toString();
            List<VideoListItem> videoList = gson.fromJson(response.get("entries").toString(), listType);
            for (VideoListItem video : videoList) {
                fragment.videoAdapter.add(video);
            }

            // Cleared only after all entries are added, so the scroll listener queues no new page
            // while this one is being applied.
            fragment.loadingMore = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
