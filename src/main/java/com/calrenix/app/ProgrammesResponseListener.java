/*
 * Parses the first page of a programme, a JSON object with next_page and entries fields, into
 * VideoGridProgramme. The next-page link goes into the activity's nextPageUrl, each entry is
 * appended to its grid adapter, and the progress layout is hidden last.
 */
package com.calrenix.app;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.calrenix.app.json.VideoListItem;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * Fills the grid of VideoGridProgramme with the first page of videos and stores the next page link.
 */
class ProgrammesResponseListener implements Response.Listener<JSONObject> {
    final VideoGridProgramme activity;

    ProgrammesResponseListener(VideoGridProgramme activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            Type listType = new ProgrammesTypeToken(this).getType();
            Gson gson = new Gson();

            // Stored before entries is parsed, so a malformed entries field still leaves the link
            // set.
            activity.nextPageUrl = response.get("next_page").toString();
            List<VideoListItem> entries = gson.fromJson(response.get("entries").toString(), listType);

            // The adapter is attached only here, once data has arrived. An exception before this
            // line leaves the grid without an adapter, and any exception leaves the progress
            // layout shown.
            activity.gridView.setAdapter(activity.gridAdapter);

            for (VideoListItem video : entries) {
                activity.gridAdapter.add(video);
            }

            activity.progressLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
