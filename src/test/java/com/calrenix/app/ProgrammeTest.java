/*
 * Follows a programme from the home screen's third tab into VideoGridProgramme, through its paged
 * video grid to a video. A second test checks that an idle scroll over a programme whose list
 * failed to load starts no further load.
 */
package com.calrenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.calrenix.app.json.VideoListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(ApiRunner.class)
public class ProgrammeTest {

    @Test
    public void aProgrammeOpensWithItsVideosAndTheirNextPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        PagerPageFragment tab = Host.homeTab(main, 2);
        Host.runUntil(() -> tab.programmeAdapter != null && tab.programmeAdapter.getCount() == 5);
        // Position 1 is the second programme, Stade Ouvert, with id 2, which every video in its
        // grid carries.
        tab.programmeGrid.performItemClick(null, 1, 1);

        VideoGridProgramme programme = Host.startNext(main);
        assertEquals("Stade Ouvert", programme.getTitle().toString());
        Host.runUntil(() -> programme.gridView != null && programme.gridView.getCount() == 6);
        assertEquals("2", ((VideoListItem) programme.gridView.getItemAtPosition(0)).getChannelProgramme().getId());

        Host.scrollToEnd(programme.gridView);
        // The next page adds one video, 6 to 7, so position 6 is that page's item, v32.
        Host.runUntil(() -> programme.gridView.getCount() == 7);

        programme.gridView.performItemClick(null, 6, 6);
        Intent video = Host.nextStarted(programme);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v32", ((VideoListItem) video.getSerializableExtra("VideoListItem")).getUid());
    }

    @Test
    public void scrollingTheEmptyGridOfAProgrammeThatFailedToLoadAsksForNoPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoGridProgramme.class);
        intent.putExtra("ItemTitle", "Inconnu");
        intent.putExtra("ItemUrl", "http://media.example/api/channel_programme/videos/99");
        VideoGridProgramme failed = Robolectric.buildActivity(VideoGridProgramme.class, intent).setup().get();
        Host.runUntil(() -> failed.progressLayout.getVisibility() == View.GONE);

        // After the failed load the idle scroll must not start a load, so loadingMore stays false.
        Host.scrollToEnd((GridView) failed.findViewById(R.id.list_main));
        assertFalse(failed.loadingMore);
    }
}
