package com.calrenix.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.calrenix.app.json.AdsConfigItem;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the host does for the app under Robolectric: starts activities from their intents, runs
 * the main looper while the app waits for the API, and reports the user's scrolls and pulls to the
 * listeners the views hold.
 */
public class Host {

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("the screen did not get there in ten seconds");
    }

    /** Starts the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        assertNotNull("no activity was started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one asked for last, once the app has asked for one. */
    public static <T extends Activity> T startNext(Activity from) {
        return start(nextStarted(from));
    }

    /** The intent the activity started last, once the app has started one. */
    public static Intent nextStarted(Activity from) {
        runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The home screen's page for the tab at this position. */
    public static PagerPageFragment homeTab(MainActivity main, int position) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        String title = pager.getAdapter().getPageTitle(position).toString();
        for (Fragment page : main.getSupportFragmentManager().findFragmentById(R.id.home_content_fragment)
                .getChildFragmentManager().getFragments()) {
            if (page.getArguments().getString("title").equals(title)) {
                return (PagerPageFragment) page;
            }
        }
        throw new AssertionError("no page " + title);
    }

    /** An ad config whose roll always wins. */
    public static AdsConfigItem adsAlways(String id) {
        AdsConfigItem config = new AdsConfigItem();
        config.setId(id);
        config.setFrequency(101);
        config.setClick_between_ads(3);
        return config;
    }

    /** Scrolls the grid to its last item and reports the idle scroll to the grid's listener, as the grid does. */
    public static void scrollToEnd(GridView grid) {
        grid.setSelection(grid.getCount() - 1);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** A pull far enough down: the layout shows its spinner and tells its listener, as it does. */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(layout, "mListener");
        listener.onRefresh();
    }

    /**
     * Clears what the app keeps in static fields, as a new process has it; ApiRunner calls it
     * before each test, once the application has started.
     */
    public static void resetAppState() {
        ReflectionHelpers.setStaticField(CRApplication.class, "clickCount", 0);
        CRApplication.setMainAdConfig(null);
        CRApplication.setClickAdConfig(null);
        CRApplication.setBannerAdConfig(null);
        CRApplication.latestEntries = null;
        MainActivity.interstitialAd = null;
        MainActivity.adLoading = false;
        ReflectionHelpers.setStaticField(MainActivity.class, "nextIntent", null);
        PagerPageFragment.interstitialAd = null;
        PagerPageFragment.interstitialLoading = false;
        PagerPageFragment.launchIntent = null;
        VideoFragment.interstitial = null;
        VideoFragment.adLoading = false;
        VideoFragment.pendingIntent = null;
        VideoGridCategory.interstitialAd = null;
        VideoGridCategory.adLoading = false;
        VideoGridCategory.searchIntent = null;
        VideoGridProgramme.interstitialAd = null;
        VideoGridProgramme.adLoading = false;
        VideoGridProgramme.searchIntent = null;
    }
}
