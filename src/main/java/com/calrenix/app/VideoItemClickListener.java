/*
 * Handles a tap on a video. It stores an Intent for VideoActivity carrying the tapped
 * VideoListItem as the fragment's shared pending Intent and counts the click. It then hands over
 * to showAdOrFinish, which shows an interstitial or opens the video screen.
 */
package com.calrenix.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrenix.app.json.VideoListItem;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final PagerPageFragment fragment;

    VideoItemClickListener(final PagerPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view,
                            int position, long id) {

        VideoListItem item = (VideoListItem) adapterView
                .getItemAtPosition(position);

        PagerPageFragment.launchIntent = new Intent(fragment.getActivity(),
                VideoActivity.class);

        // Pass the video data to the VideoActivity
        PagerPageFragment.launchIntent
                .putExtra("VideoListItem", item);

        CRApplication.incrementClickCount();
        fragment.showAdOrFinish();
    }
}
