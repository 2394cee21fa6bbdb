package com.calrenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.calrenix.app.json.ChannelProgramme;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ApiRunner.class)
public class DrawerTest {
    MainActivity main;
    ListView drawer;

    @Before
    public void startMainScreen() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = (ListView) main.findViewById(R.id.navigation_drawer);
        Host.runUntil(() -> drawer.getAdapter() != null && drawer.getCount() > 1);
    }

    @Test
    public void listsTheCategoriesAfterAHomeEntry() {
        assertEquals(5, drawer.getCount());
        assertEquals(main.getString(R.string.page_home), ((ChannelProgramme) drawer.getItemAtPosition(0)).getTitle());
        assertEquals("Actualités", ((ChannelProgramme) drawer.getItemAtPosition(1)).getTitle());
        assertEquals("Divertissement", ((ChannelProgramme) drawer.getItemAtPosition(4)).getTitle());
    }

    @Test
    public void tappingACategoryOpensItsScreen() {
        drawer.performItemClick(null, 2, 2);

        Intent category = Host.nextStarted(main);
        assertEquals(VideoGridCategory.class.getName(), category.getComponent().getClassName());
        assertEquals("Sport", category.getStringExtra("ItemTitle"));
        assertEquals("http://video.example/api/category/videos/sport?channel=12", category.getStringExtra("ItemUrl"));
    }

    @Test
    public void theHomeEntryRestartsTheMainScreen() {
        drawer.performItemClick(null, 0, 0);

        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), Host.nextStarted(main).getComponent().getClassName());
    }
}
