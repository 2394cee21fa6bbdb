/*
 * Shows two tabs for the current video: one for its programme and one for related videos. onCreate
 * reads the VideoListItem passed as the serialized currentVideo argument. It builds each tab's URL
 * by formatting a string resource with ids. onViewCreated attaches a RelatedTabsAdapter, the
 * sliding tab strip and a colorizer, all reading the same tab list.
 */
package com.calrenix.app;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrenix.app.json.VideoListItem;

import java.util.ArrayList;
import java.util.List;

import views.SlidingTabLayout;

/**
 * Displays tabs with videos of the same programme and related videos
 */
public class RelatedTabsFragment extends Fragment {

    /**
     * Filled in onCreate and read by position by the adapter and colorizer; insertion order sets
     * tab order.
     */
    List<RelatedTabInfo> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private SlidingTabLayout slidingTabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the home tab layout, which supplies the viewpager and sliding_tabs ids looked up
        // below.
        return inflater.inflate(R.layout.fragment_tab_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Get Views
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(new RelatedTabsAdapter(this, getChildFragmentManager()));

        // Set up Sliding Tab Layout
        slidingTabs = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        slidingTabs.setViewPager(viewPager);

        // Set tab colors
        slidingTabs.setCustomTabColorizer(new RelatedTabColorizer(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Prepare tab list
        VideoListItem currentVideo = (VideoListItem) getArguments().getSerializable("currentVideo");
        // Requires the currentVideo argument; a missing argument bundle or entry throws here.
        tabs.add(new RelatedTabInfo(String.format(getString(R.string.url_channel_programme), currentVideo.getChannelProgramme().getId()), getString(R.string.same_programme), Color.RED, Color.GRAY));
        // The related URL format takes two values: the video uid and the channel id resource.
        tabs.add(new RelatedTabInfo(String.format(getString(R.string.url_related), currentVideo.getUid(), getString(R.string.channel_id)), getString(R.string.related_videos), Color.RED, Color.GRAY));
    }
}
