package com.calrenix.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.calrenix.app.json.VideoListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(ApiRunner.class)
public class CategoryTest {
    VideoGridCategory category;

    @Before
    public void openCategory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoGridCategory.class);
        intent.putExtra("ItemTitle", "Actualités");
        intent.putExtra("ItemUrl", "http://video.example/api/category/videos/actualites?channel=12");
        category = Robolectric.buildActivity(VideoGridCategory.class, intent).setup().get();
        Host.runUntil(() -> category.gridView != null && category.gridView.getCount() == 6);
    }

    @Test
    public void listsTheCategoryAndLoadsTheNextPageOnScroll() {
        assertEquals("Actualités", category.getTitle().toString());
        assertEquals(View.GONE, category.progressLayout.getVisibility());
        assertEquals("v01", ((VideoListItem) category.gridView.getItemAtPosition(0)).getUid());

        Host.scrollToEnd(category.gridView);
        Host.runUntil(() -> category.gridView.getCount() == 12);
        Host.scrollToEnd(category.gridView);
        Host.runUntil(() -> category.gridView.getCount() == 13);
        assertEquals("", category.nextPageUrl);
    }

    @Test
    public void tappingAVideoOpensIt() {
        category.gridView.performItemClick(null, 1, 1);

        Intent video = Host.nextStarted(category);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v05", ((VideoListItem) video.getSerializableExtra("VideoListItem")).getUid());
    }

    @Test
    public void aSearchOpensTheSearchScreen() {
        category.onQueryTextSubmit("tennis");

        Intent search = Host.nextStarted(category);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("tennis", search.getStringExtra("query"));
    }
}
