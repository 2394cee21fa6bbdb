package com.calrenix.app;

import android.support.v4.app.Fragment;

/**
 * Immutable description of one related-videos tab and how to build its page.
 */
public class RelatedTabInfo {

    private final String url, title;
    private final int indicatorColor, dividerColor;

    RelatedTabInfo(String url, String title, int indicatorColor, int dividerColor) {
        this.url = url;
        this.title = title;
        this.indicatorColor = indicatorColor;
        this.dividerColor = dividerColor;
    }

    Fragment createFragment() {
        return VideoFragment.newInstance(this.url, this.title, this.indicatorColor, this.dividerColor);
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
