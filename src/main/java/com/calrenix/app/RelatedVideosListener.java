/*
 * Fills the related-videos grid from a Volley JSON response. The entries array is parsed with
 * Gson, a fresh VideoListAdapter is attached to the grid, the progress bar is hidden and
 * relatedLoaded is set. Items are capped at twelve, the first two are appended again, and the list
 * is topped up from the cached latest entries. Any exception is printed and leaves the grid as far
 * as it got.
 */
package com.calrenix.app;

import android.view.View;
import android.widget.GridView;

import com.calrenix.app.adapter.VideoListAdapter;
import com.calrenix.app.json.VideoListItem;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class RelatedVideosListener implements com.android.volley.Response.Listener<JSONObject> {
    final VideoFragment fragment;
    final View view;

    RelatedVideosListener(VideoFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Create collection type
            Type collectionType = new RelatedVideosTypeToken(this).getType();

            // Configure Gson
            com.google.gson.Gson gson = new com.google.gson.Gson();

            // Load json array to ArrayList
            List<VideoListItem> entries = gson.fromJson(response.get("entries").toString(), collectionType);

            // Prepare GridView
            fragment.gridView = (GridView) this.view.findViewById(R.id.grid_main_scroll);
            fragment.adapter = new VideoListAdapter(fragment.getActivity(), R.layout.related_item_list);
            fragment.gridView.setAdapter(fragment.adapter);

            // Quitar la barra de progreso
            fragment.progressLayout.setVisibility(View.GONE);
            // Set before any items are added, so even if an exception follows, setUserVisibleHint
            // will not fetch again.
            fragment.relatedLoaded = true;

            // Load results only while less than 12
            for (VideoListItem movie: entries) {
                if(fragment.adapter.getCount() < 12) {
                    fragment.adapter.add(movie);
                } else {
                    break;
                }
            }
            // if more than 2 and at most 12, repeat the first two items
            if((fragment.adapter.getCount() > 2) && (fragment.adapter.getCount() <= 12)) {
                // Example: 5 entries give 7 items, 12 entries give 14, and 0 to 2 entries add
                // nothing here.
                fragment.adapter.add(fragment.adapter.getItem(0));
                fragment.adapter.add(fragment.adapter.getItem(1));
            }

            // Load cached json
            fragment.cachedJson = CRApplication.latestEntries;

            // Only a list still below twelve, such as one built from 2 entries, is topped up from
            // the cache until it holds twelve.
            if(fragment.adapter.getCount() < 12) {
                // Fill up with the cached entries
                List<VideoListItem> cachedEntries = gson.fromJson(fragment.cachedJson, collectionType);

                for (VideoListItem movie : cachedEntries) {
                    if (fragment.adapter.getCount() < 12) {
                        fragment.adapter.add(movie);
                    } else {
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
