package com.calrenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.calrenix.app.json.VideoListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(ApiRunner.class)
public class CategoryTest {
    VideoGridCategory category;

    /**
     * setup takes the activity through create, start and resume, so loading of the category link
     * for the slug begins here.
     */
    static VideoGridCategory open(String title, String slug) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoGridCategory.class);
        intent.putExtra("ItemTitle", title);
        intent.putExtra("ItemUrl", "http://video.example/api/category/videos/" + slug + "?channel=12");
        return Robolectric.buildActivity(VideoGridCategory.class, intent).setup().get();
    }

    @Before
    public void openCategory() {
        category = open("Actualités", "actualites");
        Host.runUntil(() -> category.gridView != null && category.gridView.getCount() == 6);
    }

    @Test
    public void listsTheCategoryAndLoadsTheNextPageOnScroll() {
        assertEquals("Actualités", category.getTitle().toString());
        assertEquals(View.GONE, category.progressLayout.getVisibility());
        assertEquals("v01", ((VideoListItem) category.gridView.getItemAtPosition(0)).getUid());

        // Each scroll to the end asks for one more page: six videos come first, then one more, so
        // the count goes 6, 12, 13.
        Host.scrollToEnd(category.gridView);
        Host.runUntil(() -> category.gridView.getCount() == 12);
        Host.scrollToEnd(category.gridView);
        Host.runUntil(() -> category.gridView.getCount() == 13);
        // After the last page, the stored next-page link is expected to be empty.
        assertEquals("", category.nextPageUrl);
    }

    @Test
    public void scrollingTheEmptyGridOfACategoryThatFailedToLoadAsksForNoPage() {
        VideoGridCategory failed = open("Inconnue", "inconnue");
        Host.runUntil(() -> failed.progressLayout.getVisibility() == View.GONE);

        // With nothing loaded, scrolling must not start a page request, so loadingMore stays
        // false.
        Host.scrollToEnd((GridView) failed.findViewById(R.id.list_main));
        assertFalse(failed.loadingMore);
    }

    @Test
    public void tappingAVideoOpensIt() {
        // Position 1 is the second video in the grid, expected to carry uid v05.
        category.gridView.performItemClick(null, 1, 1);

        Intent video = Host.nextStarted(category);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v05", ((VideoListItem) video.getSerializableExtra("VideoListItem")).getUid());
    }

    @Test
    public void aSearchOpensTheSearchScreen() {
        // The query is submitted directly, as the search view would submit it.
        category.onQueryTextSubmit("tennis");

        Intent search = Host.nextStarted(category);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("tennis", search.getStringExtra("query"));
    }
}
