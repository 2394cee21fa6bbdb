package com.calrenix.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * What the host does for the app under Robolectric: starts activities from their intents and runs
 * the main looper while the app waits for the API.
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

    /** Scrolls the grid to its last item and reports the idle scroll, as the grid does. */
    public static void scrollToEnd(GridView grid, AbsListView.OnScrollListener listener) {
        grid.setSelection(grid.getCount() - 1);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        listener.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Clears what the app keeps in static fields from one test to the next of this process. */
    public static void resetAppState() {
        try {
            Field clickCount = CRApplication.class.getDeclaredField("clickCount");
            clickCount.setAccessible(true);
            clickCount.setInt(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MainActivity.interstitialAd = null;
        MainActivity.adLoading = false;
        PagerPageFragment.interstitialAd = null;
        PagerPageFragment.interstitialLoading = false;
        VideoFragment.interstitial = null;
        VideoFragment.adLoading = false;
        VideoGridCategory.interstitialAd = null;
        VideoGridCategory.adLoading = false;
    }
}
