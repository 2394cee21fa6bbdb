/*
 * Clicking a related video builds an Intent for VideoActivity carrying that item and stores it in
 * VideoFragment's static pendingIntent. It then counts the click and lets the fragment either show
 * an interstitial or continue straight to the video.
 */
package com.calrenix.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrenix.app.json.VideoListItem;

class RelatedItemClickListener implements AdapterView.OnItemClickListener {
    final VideoFragment fragment;

    RelatedItemClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        VideoListItem videoListItem = (VideoListItem) parent.getItemAtPosition(position);
        // Kept static so VideoFragment.finishAfterAd can start it later, after an ad closes.
        VideoFragment.pendingIntent = new Intent(CRApplication.getAppContext(), VideoActivity.class);
        VideoFragment.pendingIntent.putExtra("VideoListItem", videoListItem);

        CRApplication.incrementClickCount();

        fragment.showAdOrFinish();
    }
}
