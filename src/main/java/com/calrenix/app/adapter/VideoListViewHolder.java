/*
 * Caches the title, duration, date and thumbnail views for VideoListAdapter's recycled rows.
 */
package com.calrenix.app.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class VideoListViewHolder {
    public TextView titleView, durationView, dateView;
    public NetworkImageView imageView;
}
