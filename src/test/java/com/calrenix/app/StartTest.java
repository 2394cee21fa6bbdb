package com.calrenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainScreenWithItsThreeTabs() {
        ActivityController<FirstScreenActivity> splash = Robolectric.buildActivity(FirstScreenActivity.class).setup();
        ShadowLooper.idleMainLooper(Constants.DEFAULT_LIMIT, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tabs)).getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals(main.getString(R.string.tab_latest), ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals(main.getString(R.string.tab_featured), ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals(main.getString(R.string.tab_programmes), ((TextView) strip.getChildAt(2)).getText().toString());
    }
}
