/*
 * Feeds the sliding tab strip each tab's indicator and divider colors, looked up by position in
 * the home fragment's tab list.
 */
package com.calrenix.app;

class HomeTabColorizer implements views.TabColorizer {
    final HomeTabsFragment fragment;

    HomeTabColorizer(HomeTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getIndicatorColor(int position) {
        return fragment.tabs.get(position).getIndicatorColor();
    }

    @Override
    public int getDividerColor(int position) {
        return fragment.tabs.get(position).getDividerColor();
    }
}
