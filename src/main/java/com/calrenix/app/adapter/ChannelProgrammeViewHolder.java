/*
 * Caches a row's title and network image views for ChannelProgrammeAdapter's recycled rows.
 */
package com.calrenix.app.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ChannelProgrammeViewHolder {
    public TextView titleView;
    public NetworkImageView imageView;
}
