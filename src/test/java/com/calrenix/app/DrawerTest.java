package com.calrenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrenix.app.adapter.MenuItemAdapter;
import com.calrenix.app.json.ChannelProgramme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(ApiRunner.class)
public class DrawerTest {
    ActivityController<MainActivity> controller;
    MainActivity main;
    ListView drawer;

    /**
     * Waits until the drawer holds more than one entry, which shows the categories have arrived
     * after the home entry.
     */
    void startMainScreen() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        drawer = (ListView) main.findViewById(R.id.navigation_drawer);
        Host.runUntil(() -> drawer.getAdapter() != null && drawer.getCount() > 1);
    }

    @Test
    public void listsTheCategoriesAfterAHomeEntry() {
        startMainScreen();
        assertEquals(5, drawer.getCount());
        assertEquals(main.getString(R.string.page_home), ((ChannelProgramme) drawer.getItemAtPosition(0)).getTitle());
        assertEquals("Actualités", ((ChannelProgramme) drawer.getItemAtPosition(1)).getTitle());
        assertEquals("Divertissement", ((ChannelProgramme) drawer.getItemAtPosition(4)).getTitle());
    }

    @Test
    public void aSectionEntryShowsItsTitleInPlaceOfACategoryRow() {
        startMainScreen();
        // A section entry is built by hand and appended to the adapter. Its row is then built with
        // no view to recycle.
        ChannelProgramme section = new ChannelProgramme();
        section.setTitle("Chaînes");
        section.setSection(true);
        MenuItemAdapter menu = (MenuItemAdapter) drawer.getAdapter();
        menu.add(section);

        View row = menu.getView(menu.getCount() - 1, null, drawer);
        assertEquals(View.VISIBLE, row.findViewById(R.id.sectionLayout).getVisibility());
        // The home layout of a section row is invisible rather than gone.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.homeLayout).getVisibility());
        assertEquals("Chaînes", ((TextView) row.findViewById(R.id.section_item_title)).getText().toString());
    }

    @Test
    public void tappingACategoryOpensItsScreen() {
        startMainScreen();
        // Position 2 is the second category, expected to be Sport, whose link carries channel 12.
        drawer.performItemClick(null, 2, 2);

        Intent category = Host.nextStarted(main);
        assertEquals(VideoGridCategory.class.getName(), category.getComponent().getClassName());
        assertEquals("Sport", category.getStringExtra("ItemTitle"));
        assertEquals("http://video.example/api/category/videos/sport?channel=12", category.getStringExtra("ItemUrl"));
    }

    @Test
    public void theHomeEntryRestartsTheMainScreenWhoseVideosOpenAfterTheInterstitial() {
        // Set before the screen starts so that the interstitial is set to show on every click for
        // the restarted screen.
        CRApplication.setClickAdConfig(Host.adsAlways("page-interstitial"));
        startMainScreen();
        drawer.performItemClick(null, 0, 0);

        // The home entry finishes the current screen and starts a new MainActivity.
        assertTrue(main.isFinishing());
        Intent restart = Host.nextStarted(main);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The old screen is taken through pause, stop and destroy before the new one starts.
        controller.pause().stop().destroy();

        MainActivity again = Host.start(restart);
        // The first tab of the restarted screen, which must load six videos before it is tapped.
        PagerPageFragment latest = Host.homeTab(again, 0);
        Host.runUntil(() -> latest.videoAdapter != null && latest.videoAdapter.getCount() == 6);
        latest.mainGrid.performItemClick(null, 0, 0);
        // The click has used up the loaded static interstitial, and VideoActivity is still
        // started.
        assertFalse(PagerPageFragment.interstitialAd.isLoaded());
        assertEquals(VideoActivity.class.getName(), Host.nextStarted(again).getComponent().getClassName());
    }
}
