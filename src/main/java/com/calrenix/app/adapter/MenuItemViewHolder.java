/*
 * Caches the two title views and four layouts that MenuItemAdapter shows or hides on each row.
 */
package com.calrenix.app.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class MenuItemViewHolder {
    public TextView titleView, sectionTitleView;

    RelativeLayout homeLayout, contentLayout, extraLayout, sectionLayout;
}
