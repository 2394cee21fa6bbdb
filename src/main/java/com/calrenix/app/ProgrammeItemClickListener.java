/*
 * Handles a tap on a programme. It builds an Intent for VideoGridProgramme that carries the
 * programme's title and a videos URL ending in its id, and stores it as the fragment's shared
 * pending Intent. It then counts the click and lets the fragment choose between showing an
 * interstitial and opening the screen.
 */
package com.calrenix.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrenix.app.json.ChannelProgramme;

class ProgrammeItemClickListener implements AdapterView.OnItemClickListener {
    final PagerPageFragment fragment;

    ProgrammeItemClickListener(final PagerPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view,
                            int position, long id) {

        ChannelProgramme item = (ChannelProgramme) adapterView
                .getItemAtPosition(position);

        PagerPageFragment.launchIntent = new Intent(fragment.getActivity(),
                VideoGridProgramme.class);

        // Pass the title and data to the VideoGridProgramme
        PagerPageFragment.launchIntent.putExtra("ItemTitle", item.getTitle());

        // The id is appended to a fixed endpoint, so for id 42 the URL ends in /videos/42.
        String itemUrl = "http://media.example/api/channel_programme/videos/" + item.getId();
        PagerPageFragment.launchIntent.putExtra("ItemUrl", itemUrl);

        CRApplication.incrementClickCount();
        fragment.showAdOrFinish();
    }
}
