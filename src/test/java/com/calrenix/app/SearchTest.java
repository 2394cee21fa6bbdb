/*
 * Drives SearchActivity from a query submitted on MainActivity: first page of matches, next page
 * on an idle scroll, retry after a failed page, a new query in place, opening a result, and an
 * empty query. The search helper submits, starts whatever MainActivity asked for and waits until
 * its grid has results.
 */
package com.calrenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.calrenix.app.json.VideoListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ApiRunner.class)
public class SearchTest {
    MainActivity main;

    @Before
    public void startMainScreen() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    SearchActivity search(String query) {
        // A true return means the query was taken, after which an activity is expected to start.
        assertTrue(main.onQueryTextSubmit(query));
        SearchActivity search = Host.startNext(main);
        Host.runUntil(() -> search.resultsGrid != null && search.resultsGrid.getCount() > 0);
        return search;
    }

    static void assertAllMatch(SearchActivity search, String query) {
        for (int i = 0; i < search.resultsGrid.getCount(); i++) {
            String title = ((VideoListItem) search.resultsGrid.getItemAtPosition(i)).getTitle();
            // Only the title is lowercased, so callers pass the query in lower case.
            assertTrue(title, title.toLowerCase().contains(query));
        }
    }

    @Test
    public void aQueryOpensTheMatchesAndScrollingLoadsTheNextPage() {
        SearchActivity search = search("de");
        assertEquals("de", search.getTitle().toString());
        assertEquals(6, search.resultsGrid.getCount());
        assertEquals(View.GONE, search.progressLayout.getVisibility());

        Host.scrollToEnd(search.resultsGrid);
        Host.runUntil(() -> search.resultsGrid.getCount() == 12);
        assertAllMatch(search, "de");
    }

    @Test
    public void aFailedPageLetsTheNextScrollRetry() {
        SearchActivity search = search("de");
        String next = search.nextPageUrl;
        // Swapping page=2 for page=0 points the scroll at a page expected to fail; loadingMore
        // then falls back with the six results unchanged, and the real next URL loads on a later
        // scroll, 6 + 6 = 12.
        search.nextPageUrl = next.replace("page=2", "page=0");
        Host.scrollToEnd(search.resultsGrid);
        assertTrue(search.loadingMore);
        Host.runUntil(() -> !search.loadingMore);
        assertEquals(6, search.resultsGrid.getCount());

        search.nextPageUrl = next;
        Host.scrollToEnd(search.resultsGrid);
        Host.runUntil(() -> search.resultsGrid.getCount() == 12);
    }

    @Test
    public void aNewQueryReplacesTheResults() {
        SearchActivity search = search("de");
        // A second query in the open activity replaces the grid and the title instead of adding to
        // them, leaving the two matches for Finale.
        assertTrue(search.onQueryTextSubmit("Finale"));

        Host.runUntil(() -> search.resultsGrid.getCount() == 2);
        assertAllMatch(search, "finale");
        assertEquals("Finale", search.getTitle().toString());
    }

    @Test
    public void tappingAResultOpensIt() {
        SearchActivity search = search("tennis");
        search.resultsGrid.performItemClick(null, 0, 0);

        Intent video = Host.nextStarted(search);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("Tournoi de tennis en salle", ((VideoListItem) video.getSerializableExtra("VideoListItem")).getTitle());
    }

    @Test
    public void anEmptyQueryStartsNothing() {
        // An empty query returns false and no activity is queued.
        assertFalse(main.onQueryTextSubmit(""));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
