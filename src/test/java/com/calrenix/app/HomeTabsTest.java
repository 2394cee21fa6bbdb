package com.calrenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calrenix.app.json.ChannelProgramme;
import com.calrenix.app.json.VideoListItem;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

@RunWith(ApiRunner.class)
public class HomeTabsTest {
    MainActivity main;
    ViewPager pager;

    @Before
    public void startMainScreen() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = (ViewPager) main.findViewById(R.id.viewpager);
    }

    PagerPageFragment page(int position) {
        String title = pager.getAdapter().getPageTitle(position).toString();
        for (Fragment fragment : main.getSupportFragmentManager().findFragmentById(R.id.home_content_fragment)
                .getChildFragmentManager().getFragments()) {
            if (fragment.getArguments().getString("title").equals(title)) {
                return (PagerPageFragment) fragment;
            }
        }
        throw new AssertionError("no page " + title);
    }

    @Test
    public void latestLoadsAtStartAndTheOtherTabsWhenShown() {
        PagerPageFragment latest = page(0);
        Host.runUntil(() -> latest.videoAdapter != null && latest.videoAdapter.getCount() == 6);
        assertEquals(View.GONE, latest.progressLayout.getVisibility());
        assertEquals("v11", latest.videoAdapter.getItem(0).getUid());

        PagerPageFragment featured = page(1);
        assertTrue(featured.videoAdapter == null);
        pager.setCurrentItem(1);
        Host.runUntil(() -> featured.videoAdapter != null && featured.videoAdapter.getCount() == 6);

        PagerPageFragment programmes = page(2);
        pager.setCurrentItem(2);
        Host.runUntil(() -> programmes.programmeAdapter != null && programmes.programmeAdapter.getCount() == 5);
        ChannelProgramme first = programmes.programmeAdapter.getItem(0);
        assertEquals("Le Journal du Soir", first.getTitle());
        assertEquals(View.VISIBLE, programmes.programmeGrid.getVisibility());
    }

    @Test
    public void idleScrollNearTheEndLoadsTheNextPageOnce() throws InterruptedException {
        PagerPageFragment latest = page(0);
        Host.runUntil(() -> latest.videoAdapter != null && latest.videoAdapter.getCount() == 6);

        Host.scrollToEnd(latest.mainGrid, latest);
        Host.scrollToEnd(latest.mainGrid, latest);
        Host.runUntil(() -> latest.videoAdapter.getCount() == 12);
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, latest.videoAdapter.getCount());
        assertFalse(latest.loadingMore);
    }

    @Test
    public void pullToRefreshReloadsTheList() {
        PagerPageFragment latest = page(0);
        Host.runUntil(() -> latest.videoAdapter != null && latest.videoAdapter.getCount() == 6);
        Object before = latest.videoAdapter;

        latest.onRefresh();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS);
        Host.runUntil(() -> latest.videoAdapter != before && latest.videoAdapter.getCount() == 6);
        assertFalse(latest.swipeRefresh.isRefreshing());
        assertNotSame(before, latest.mainGrid.getAdapter());
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoadsTheList() {
        PagerPageFragment latest = page(0);
        Host.runUntil(() -> latest.videoAdapter != null);
        latest.loadVideoList(latest.getView(), main.getString(R.string.url_latest) + "?page=0");
        Host.runUntil(() -> latest.refreshLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, latest.progressLayout.getVisibility());

        Object before = latest.videoAdapter;
        latest.refreshButton.performClick();
        assertEquals(View.GONE, latest.refreshLayout.getVisibility());
        Host.runUntil(() -> latest.videoAdapter != before && latest.videoAdapter.getCount() == 6);
        VideoListItem first = latest.videoAdapter.getItem(0);
        assertEquals("v11", first.getUid());
    }
}
