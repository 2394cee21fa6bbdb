/*
 * With both ad configs set to always win, checks that the first counted drawer click raises the
 * click count to one and holds back the category screen while the interstitial is used, starting
 * VideoGridCategory afterwards.
 */
package com.calrenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ApiRunner.class)
public class InterstitialTest {

    @Test
    public void theFirstCountedClickShowsTheAdAndThePendingScreenOpensAfterIt() {
        CRApplication.setClickAdConfig(Host.adsAlways("page-interstitial"));
        CRApplication.setMainAdConfig(Host.adsAlways("home-interstitial"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = (ListView) main.findViewById(R.id.navigation_drawer);
        Host.runUntil(() -> drawer.getAdapter() != null && drawer.getCount() > 1);
        drawer.performItemClick(null, 1, 1);

        assertEquals(1, CRApplication.getClickCount());
        assertFalse(MainActivity.interstitialAd.isLoaded());
        // Nothing is started right after the click; Host.nextStarted then runs the looper until
        // the pending intent appears.
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertEquals(VideoGridCategory.class.getName(), Host.nextStarted(main).getComponent().getClassName());
    }
}
