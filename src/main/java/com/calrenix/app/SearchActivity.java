/*
 * Shows video search results in a grid. onCreate reads the query extra, builds the search URL and
 * sends a Volley request whose listeners receive this activity. A new submission clears
 * resultsAdapter and sends a fresh request handled by SearchPageListener. When the grid stops
 * scrolling near its end, the next page is requested from nextPageUrl through SearchMoreListener.
 * loadingMore keeps those page requests from overlapping.
 */
package com.calrenix.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.volley.toolbox.JsonObjectRequest;
import com.calrenix.app.adapter.VideoListAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class SearchActivity extends ActionBarActivity implements SearchView.OnQueryTextListener, AbsListView.OnScrollListener{

	public GridView resultsGrid;
	public LinearLayout progressLayout;
	VideoListAdapter resultsAdapter;
	String nextPageUrl = "";
	private String query;
	private SearchView searchView;
	/**
	 * Set true when a next-page request goes out, so onScrollStateChanged sends at most one until
	 * the flag is cleared.
	 */
	Boolean loadingMore =false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		Intent intent = getIntent();
		// Reads the extra that MainActivity and onQueryTextSubmit put under the key query.
		query = (String) intent.getSerializableExtra("query");
		setTitle(query);

		progressLayout = (LinearLayout) findViewById(R.id.linProgressBarWaitInternetMain);
		progressLayout.setVisibility(View.VISIBLE);
		
		// Build the search url
		String urlString = this.getString(R.string.url_search);
		
		try {
			// The url_search resource is URL-decoded first and the encoded query appended.
			// URLEncoder turns spaces into + and escapes &, so cats & dogs becomes cats+%26+dogs.
			urlString = URLDecoder.decode(this.getString(R.string.url_search), "UTF-8");
			urlString += URLEncoder.encode(query, "UTF-8");
			Log.e("API_CALL", urlString);
		} catch (UnsupportedEncodingException e) {
			// If decoding throws, urlString stays the raw resource; if only encoding throws, it is
			// the decoded prefix without the query.
			e.printStackTrace();
		}

		// Start the loading of search items call 
		JsonObjectRequest searchCall = new JsonObjectRequest(urlString, null, new SearchResultsListener(this), new SearchErrorListener(this));

		// Fire the request
		VolleySingleton.getInstance().addToRequestQueue(searchCall);

		// Generates a VideoList Adapter for the list of video items
		resultsAdapter = new VideoListAdapter(getApplicationContext(), R.layout.video_item_list);

		// connecting to grid and listening to its scrolling
		resultsGrid = (GridView)findViewById(R.id.list_main);
		// Scroll state changes drive paging in onScrollStateChanged.
		resultsGrid.setOnScrollListener(this);

		// Register the click listener
		resultsGrid.setOnItemClickListener(new SearchItemClickListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.search, menu);
		
		// Get the SearchView and listen to its queries
	    searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
	    searchView.setOnQueryTextListener(this);
	    // Fills the search box with the current query; false means it is not submitted again.
	    searchView.setQuery(query, false);
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onQueryTextSubmit(String newQuery) {
		boolean doSearch = false;
		// Empty text changes nothing and returns false.
		if(newQuery.length()!=0){
			// Update display stuff
			progressLayout.setVisibility(View.VISIBLE);
			query = newQuery;
			setTitle(query);
			Intent i = new Intent(this,SearchActivity.class);
			i.putExtra("query", query);

			String urlString = null;
			try {
				// Unlike onCreate, this path uses a fixed search address rather than the
				// url_search resource.
				urlString = "http://video.example/api/search?q="+URLEncoder.encode(newQuery, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return doSearch;
			}
			
			// Old results are cleared before the request so items from the previous query do not
			// mix with the new ones.
			resultsAdapter.clear();

			// Start the loading of search items call 
			JsonObjectRequest searchCall = new JsonObjectRequest(urlString, null, new SearchPageListener(this), new SearchPageErrorListener(this));

			// Fire the request
			VolleySingleton.getInstance().addToRequestQueue(searchCall);
			
			searchView.setQuery(query, false);
			// Collapses the search view once the new search has been sent.
			searchView.onActionViewCollapsed();

			doSearch = true;
		}

		return doSearch;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		return false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	/*
	 * Called when the scroll state changes
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState){
		
		
		// The grid's item count, used for the near-end test below.
		int count = resultsGrid.getCount();

		// Check for the end of list and nextPageUrl
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){


			// Counts as the end when the last visible position is within the final three. With 20
			// items, positions 17 to 19 qualify. A request is then sent only if none is in flight
			// and nextPageUrl is non-empty.
			if(resultsGrid.getLastVisiblePosition() >= count -3){

				// Check if we are already loading more items and if there is a next page
				if(!loadingMore && nextPageUrl.length()!=0){
					
					// We are loading more! exclusion!
					loadingMore = true;
					
					// Start the loading of search items call 
					JsonObjectRequest searchCall = new JsonObjectRequest(nextPageUrl, null, new SearchMoreListener(this), new SearchMoreErrorListener(this));

					// Fire the request
					VolleySingleton.getInstance().addToRequestQueue(searchCall);
				}
			}
		}
	}
}
