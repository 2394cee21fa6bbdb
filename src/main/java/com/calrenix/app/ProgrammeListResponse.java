/*
 * Fills the programme grid from the first page of a channel-programme response. Both JSON keys are
 * read before any fragment state changes, so a missing key or bad JSON is only logged. On success
 * a new adapter replaces the old one, nextPage is stored for scroll paging and the fragment is
 * marked loaded.
 */
package com.calrenix.app;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.calrenix.app.adapter.ChannelProgrammeAdapter;
import com.calrenix.app.json.ChannelProgramme;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class ProgrammeListResponse implements Response.Listener<JSONObject> {
    final PagerPageFragment fragment;

    ProgrammeListResponse(final PagerPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Parse the result in the List<ChannelProgramme>
            Type listType = new ProgrammeListTypeToken(this).getType();
            Gson gson = new Gson();

            List<ChannelProgramme> programmeList = gson.fromJson(response.get("entries").toString(), listType);

            fragment.nextPage = response.get("next_page").toString();

            // Creating an adapter with the activity and the programme_item layout
            fragment.programmeAdapter = new ChannelProgrammeAdapter(fragment.getActivity(), R.layout.programme_item);

            fragment.programmeGrid.setAdapter(fragment.programmeAdapter);

            fragment.progressLayout.setVisibility(View.GONE);

            // Stops setUserVisibleHint from fetching the list again.
            fragment.loaded = true;

            // Add the objects to the list
            for (ChannelProgramme programme : programmeList) {
                fragment.programmeAdapter.add(programme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
