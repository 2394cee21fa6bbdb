package com.calrenix.app;

import android.support.v4.app.Fragment;

/**
 * Creates one fragment per tab entry on demand.
 */
class HomeTabsAdapter extends android.support.v4.app.ah {
    final HomeTabsFragment fragment;

    HomeTabsAdapter(HomeTabsFragment fragment, android.support.v4.app.ab fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment a(int position) {
        // Each call builds a new fragment from the tab description.
        return fragment.tabs.get(position).createFragment();
    }

    @Override
    public int b() {
        return fragment.tabs.size();
    }

    @Override
    public CharSequence c(int position) {
        return fragment.tabs.get(position).getTitle();
    }
}
