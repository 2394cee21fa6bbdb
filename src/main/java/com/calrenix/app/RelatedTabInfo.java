/*
 * Describes one related-videos tab and builds its page as a VideoFragment from the tab's link,
 * title and colours.
 */
package com.calrenix.app;

import android.support.v4.app.Fragment;

/**
 * Description of one related-videos tab, whose page is a VideoFragment.
 */
public class RelatedTabInfo extends TabInfo {

    /**
     * Copies of the values also passed to the base class, kept for createFragment.
     */
    private final String url, title;

    RelatedTabInfo(String url, String title, int indicatorColor, int dividerColor) {
        super(url, title, indicatorColor, dividerColor);
        this.url = url;
        this.title = title;
    }

    @Override
    Fragment createFragment() {
        // Builds a new fragment on each call; the colours come from the base class getters.
        return VideoFragment.newInstance(this.url, this.title, getIndicatorColor(), getDividerColor());
    }
}
