/*
 * Starts the app from its launcher intent, as the system would, through FirstScreenActivity. It
 * checks that control passes to MainActivity with three tabs in the order latest, featured,
 * programmes, and that each ad config is stored by its type.
 */
package com.calrenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(ApiRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainScreenAndTheAdConfigsAreStoredByType() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calrenix.app");
        FirstScreenActivity splash = Host.start(launch);
        // Idling for Constants.DEFAULT_LIMIT lets the splash's delayed work run so it asks for the
        // main screen.
        ShadowLooper.idleMainLooper(Constants.DEFAULT_LIMIT, TimeUnit.MILLISECONDS);

        MainActivity main = Host.startNext(splash);
        assertTrue(splash.isFinishing());
        // The first child of the sliding tabs view is the strip holding one TextView per tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tabs)).getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals(main.getString(R.string.tab_latest), ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals(main.getString(R.string.tab_featured), ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals(main.getString(R.string.tab_programmes), ((TextView) strip.getChildAt(2)).getText().toString());

        // The banner config is awaited as a sign that the config response has been handled; the
        // other two are checked directly after it.
        Host.runUntil(() -> CRApplication.getBannerAdConfig() != null);
        assertEquals("home-interstitial", CRApplication.getMainAdConfig().getId());
        assertEquals("page-interstitial", CRApplication.getClickAdConfig().getId());
        assertEquals("video-banner", CRApplication.getBannerAdConfig().getId());
    }
}
