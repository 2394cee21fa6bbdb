/*
 * Serves the pages of a ViewPager from the tabs list of the owning RelatedTabsFragment. The page
 * count, each page's title and each page's fragment all come from the entry at the same index.
 */
package com.calrenix.app;

import android.support.v4.app.Fragment;

/**
 * Creates one related-videos page per tab entry on demand.
 */
class RelatedTabsAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final RelatedTabsFragment fragment;

    RelatedTabsAdapter(RelatedTabsFragment fragment, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet.
        return fragment.tabs.get(position).createFragment();
    }

    @Override
    public int getCount() {
        return fragment.tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.tabs.get(position).getTitle();
    }
}
