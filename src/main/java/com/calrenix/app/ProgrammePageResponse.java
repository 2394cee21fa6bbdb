/*
 * Appends a further page of channel programmes to the adapter that ProgrammeListResponse created,
 * and stores the URL of the following page.
 */
package com.calrenix.app;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.calrenix.app.json.ChannelProgramme;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class ProgrammePageResponse implements Response.Listener<JSONObject> {
    final PagerPageFragment fragment;

    ProgrammePageResponse(final PagerPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Parse the result in the List<ChannelProgramme>
            Type listType = new ProgrammePageTypeToken(this).getType();
            Gson gson = new Gson();

            fragment.nextPage = response.get("next_page").toString();
            List<ChannelProgramme> programmeList = gson.fromJson(response.get("entries").toString(), listType);
            for (ChannelProgramme programme : programmeList) {
                fragment.programmeAdapter.add(programme);
            }

            // Cleared only after all entries are added, so the scroll listener queues no new page
            // while this one is being applied.
            fragment.loadingMore = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
