/*
 * Immutable description of one tab: its page URL, title and two colors. The adapter and colorizer
 * read it by position, and createFragment hands the values to a new PagerPageFragment page.
 */
package com.calrenix.app;

import android.support.v4.app.Fragment;

public class TabInfo {

    private final String url, title;
    private final int indicatorColor, dividerColor;

    TabInfo(String url, String title, int indicatorColor, int dividerColor) {
        this.url = url;
        this.title = title;
        this.indicatorColor = indicatorColor;
        this.dividerColor = dividerColor;
    }

    Fragment createFragment() {
        // Each call builds a new page fragment from the stored values.
        return new PagerPageFragment().newInstance(this.url, this.title, this.indicatorColor, this.dividerColor);
    }

    CharSequence getTitle() {
        return title;
    }

    int getIndicatorColor() {
        return indicatorColor;
    }

    int getDividerColor() {
        return dividerColor;
    }
}
