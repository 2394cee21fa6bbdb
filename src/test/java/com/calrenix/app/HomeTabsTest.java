/*
 * Drives the home screen's three tabs through MainActivity's ViewPager and the PagerPageFragment
 * behind each tab, which Host.homeTab finds by page title. Each test starts a fresh main screen in
 * the @Before method. It then waits with Host.runUntil, which idles the main looper, until a tab's
 * adapter reaches the count the API data gives. The tests cover loading a tab only when it is
 * shown, paging on an idle scroll near the end, pull-to-refresh with its delay, and the retry
 * layout after a failed load.
 */
package com.calrenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.volley.RequestQueue;
import com.calrenix.app.json.ChannelProgramme;
import com.calrenix.app.json.VideoListItem;

import java.util.ArrayList;
import java.util.List;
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

    @Test
    public void latestLoadsAtStartAndTheOtherTabsWhenShown() {
        PagerPageFragment latest = Host.homeTab(main, 0);
        // The null check comes first because the supplier runs on every pass of the loop,
        // including before the tab has an adapter at all; six is the size of the first page.
        Host.runUntil(() -> latest.videoAdapter != null && latest.videoAdapter.getCount() == 6);
        assertEquals(View.GONE, latest.progressLayout.getVisibility());
        assertEquals("v11", latest.videoAdapter.getItem(0).getUid());

        PagerPageFragment featured = Host.homeTab(main, 1);
        // The featured page already exists as a fragment but has no adapter while unselected, so
        // its list is requested only once the pager moves to it.
        assertTrue(featured.videoAdapter == null);
        pager.setCurrentItem(1);
        Host.runUntil(() -> featured.videoAdapter != null && featured.videoAdapter.getCount() == 6);

        PagerPageFragment programmes = Host.homeTab(main, 2);
        pager.setCurrentItem(2);
        Host.runUntil(() -> programmes.programmeAdapter != null && programmes.programmeAdapter.getCount() == 5);
        ChannelProgramme first = programmes.programmeAdapter.getItem(0);
        assertEquals("Le Journal du Soir", first.getTitle());
        assertEquals(View.VISIBLE, programmes.programmeGrid.getVisibility());
    }

    @Test
    public void idleScrollNearTheEndLoadsTheNextPageOnce() {
        PagerPageFragment latest = Host.homeTab(main, 0);
        Host.runUntil(() -> latest.videoAdapter != null && latest.videoAdapter.getCount() == 6);
        String next = latest.nextPage;
        List<String> sent = new ArrayList<>();
        // Records only the queueing of the exact next-page URL, so the size of sent counts how
        // many times that page was requested. The listener is removed before the asserts because
        // the VolleySingleton queue is shared and outlives this test.
        RequestQueue.RequestEventListener recorder = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().equals(next)) {
                sent.add(next);
            }
        };
        VolleySingleton.getInstance().getRequestQueue().addRequestEventListener(recorder);

        Host.scrollToEnd(latest.mainGrid);
        // The flag is already true before any response is handled, so the second scroll finds a
        // load in flight and sends nothing, leaving one entry in sent.
        assertTrue(latest.loadingMore);
        Host.scrollToEnd(latest.mainGrid);
        VolleySingleton.getInstance().getRequestQueue().removeRequestEventListener(recorder);
        assertEquals(1, sent.size());
        // The next page adds six items to the first six, 6 + 6 = 12, and loadingMore drops back to
        // false once they are in.
        Host.runUntil(() -> latest.videoAdapter.getCount() == 12);
        assertFalse(latest.loadingMore);
    }

    @Test
    public void pullToRefreshReloadsTheListAfterItsDelay() {
        PagerPageFragment latest = Host.homeTab(main, 0);
        Host.runUntil(() -> latest.videoAdapter != null && latest.videoAdapter.getCount() == 6);
        Object before = latest.videoAdapter;

        Host.pullToRefresh(latest.swipeRefresh);
        // After 6900 ms the spinner still turns and after 100 ms more it stops, so the refresh
        // delay ends at 7000 ms.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(6900, TimeUnit.MILLISECONDS);
        assertTrue(latest.swipeRefresh.isRefreshing());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertFalse(latest.swipeRefresh.isRefreshing());
        // A refresh builds a new adapter rather than refilling the old one, so identity against
        // before shows the reload happened, and the grid must hold the new adapter too.
        Host.runUntil(() -> latest.videoAdapter != before && latest.videoAdapter.getCount() == 6);
        assertNotSame(before, latest.mainGrid.getAdapter());
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoadsTheList() {
        PagerPageFragment latest = Host.homeTab(main, 0);
        Host.runUntil(() -> latest.videoAdapter != null);
        // The page=0 URL is the one this test expects to fail, bringing up the refresh layout.
        latest.loadVideoList(latest.getView(), main.getString(R.string.url_latest) + "?page=0");
        Host.runUntil(() -> latest.refreshLayout.getVisibility() == View.VISIBLE);

        Object before = latest.videoAdapter;
        // The click swaps the retry layout for the progress layout at once, before any response;
        // the reload then gives the first page again, starting with v11.
        latest.refreshButton.performClick();
        assertEquals(View.GONE, latest.refreshLayout.getVisibility());
        assertEquals(View.VISIBLE, latest.progressLayout.getVisibility());
        Host.runUntil(() -> latest.videoAdapter != before && latest.videoAdapter.getCount() == 6);
        assertEquals(View.GONE, latest.progressLayout.getVisibility());
        VideoListItem first = latest.videoAdapter.getItem(0);
        assertEquals("v11", first.getUid());
    }
}
