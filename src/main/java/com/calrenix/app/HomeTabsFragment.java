/*
 * Shows the home screen as swipeable tabs. onCreate fills the tab list with three TabInfo entries
 * built from string resources. onViewCreated then wires a ViewPager to a HomeTabsAdapter over that
 * list, attaches the sliding tab strip, sets the action bar title and installs a colorizer that
 * reads the same list. Fragment lifecycle order, onCreate before onViewCreated, guarantees the
 * list is filled before the pager and strip read it.
 */
package com.calrenix.app;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import views.SlidingTabLayout;

/**
 * Displays tabs with the sections of the application
 */
public class HomeTabsFragment extends Fragment {

    /**
     * Shared with the adapter and colorizer, which read it by position; insertion order is tab
     * order.
     */
    List<TabInfo> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private SlidingTabLayout slidingTabs;

    /**
     * Assumes the hosting activity is an ActionBarActivity; any other host makes the cast throw.
     */
    private ActionBar getActionBarCompat() {
        return ((ActionBarActivity) getActivity()).getSupportActionBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Get Views
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(new HomeTabsAdapter(this, getChildFragmentManager()));
        // The limit equals the tab count, here three, so every page stays in memory once created
        // instead of being destroyed when swiped away.
        viewPager.setOffscreenPageLimit(tabs.size());

        // Set up Sliding Tab Layout
        slidingTabs = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        slidingTabs.setViewPager(viewPager);

        String title = getString(R.string.title_home);

        // Set title
        getActionBarCompat().setTitle(title);

        // Set tab colors
        slidingTabs.setCustomTabColorizer(new HomeTabColorizer(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Prepare tab list
        tabs.add(new TabInfo(getString(R.string.url_latest), getString(R.string.tab_latest), Color.RED, Color.GRAY));
        tabs.add(new TabInfo(getString(R.string.url_featured), getString(R.string.tab_featured), Color.RED, Color.GRAY));
        tabs.add(new TabInfo(getString(R.string.url_programmes), getString(R.string.tab_programmes), Color.RED, Color.GRAY));
    }
}
