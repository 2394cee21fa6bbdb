/*
 * Pager adapter backed by the home fragment's tab list. The page count, titles and page fragments
 * all come from the TabInfo at each position, so the list must be filled before the pager asks for
 * pages.
 */
package com.calrenix.app;

import android.support.v4.app.Fragment;

class HomeTabsAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final HomeTabsFragment fragment;

    HomeTabsAdapter(HomeTabsFragment fragment, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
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
