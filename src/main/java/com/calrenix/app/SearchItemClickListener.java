/*
 * Casts the tapped adapter item to VideoListItem, so the grid's adapter must hold VideoListItem
 * objects. It passes the item under the VideoListItem extra key to VideoActivity, started from
 * whichever activity was supplied.
 */
package com.calrenix.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrenix.app.json.VideoListItem;

/**
 * Opens the clicked video of a result or video grid in the video screen.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final Activity activity;

    SearchItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        VideoListItem videoListItem = (VideoListItem) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("VideoListItem", videoListItem);
        activity.startActivity(intent);
    }
}
