/*
 * Fills a tab's video grid from the first page of a video-list response, replacing any earlier
 * adapter. It stores the next page URL for scroll paging and marks the fragment loaded. For the
 * latest-videos URL it also keeps the raw entries JSON on the fragment and in CRApplication.
 * Parsing errors are only logged.
 */
package com.calrenix.app;

import android.view.View;
import android.widget.GridView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.calrenix.app.adapter.VideoListAdapter;
import com.calrenix.app.json.VideoListItem;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class VideoListResponse implements Response.Listener<JSONObject> {
    final PagerPageFragment fragment;
    /**
     * View the request was made for; the grid is found in it when the response arrives.
     */
    final View view;
    /**
     * Request URL, compared with url_latest to decide whether the entries are cached.
     */
    final String url;

    VideoListResponse(final PagerPageFragment fragment, final View view, final String url) {
        this.fragment = fragment;
        this.view = view;
        this.url = url;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Parse the result in the List<VideoListItem>
            Type listType = new VideoListTypeToken(this).getType();
            Gson gson = new Gson();

            // nextPage changes before the entries are parsed, so if parsing then throws, the grid
            // keeps its old adapter while nextPage is already updated.
            fragment.nextPage = response.get("next_page").toString();
            List<VideoListItem> videoList = gson.fromJson(response.get("entries").toString(), listType);

            fragment.mainGrid = (GridView) view.findViewById(R.id.list_main);

            // Creating an adapter with the activity and the video_item_list layout
            fragment.videoAdapter = new VideoListAdapter(fragment.getActivity(), R.layout.video_item_list);

            fragment.mainGrid.setAdapter(fragment.videoAdapter);

            fragment.progressLayout.setVisibility(View.GONE);

            fragment.loaded = true;

            // Add the objects to the list
            for (VideoListItem video : videoList) {
                fragment.videoAdapter.add(video);
            }

            // Only the latest-videos response is cached; other tabs leave latestEntries unchanged.
            if(url.equals(fragment.getString(R.string.url_latest))) {
                fragment.latestEntries = response.get("entries").toString();

                CRApplication.latestEntries = fragment.latestEntries;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
