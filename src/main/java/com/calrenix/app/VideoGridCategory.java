/*
 * Lists the videos of one category in a grid: onCreate reads a title and URL from the intent,
 * queues a Volley JSON request for that URL, and may start loading a click interstitial. When
 * scrolling stops near the end, the next page is requested from nextPageUrl, guarded by
 * loadingMore. A submitted search builds a static intent, counts a click, and either takes the
 * interstitial branch or starts SearchActivity directly. Responses and ad events go to listener
 * objects that each receive this activity.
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calrenix.app.adapter.VideoListAdapter;
import com.calrenix.app.json.AdsConfigItem;

import java.util.Random;

public class VideoGridCategory extends ActionBarActivity implements SearchView.OnQueryTextListener, AbsListView.OnScrollListener {

	public  GridView gridView;
	public  LinearLayout progressLayout;
	/**
	 * Guards pagination: set true when a next-page request is queued and checked before another is
	 * queued; this class only sets it.
	 */
	Boolean loadingMore = false;
	/**
	 * Read by onScrollStateChanged, where an empty string means there is no further page.
	 */
	String nextPageUrl = "";
	private int loadingTimeoutMs = 5000;
    /**
     * Static, so one interstitial is shared by every instance of this activity and outlives any
     * single one; it is built with the application context rather than the activity.
     */
    public static InterstitialAd interstitialAd;
    /** ----- **/
    static Intent searchIntent;
    /**
     * Set to true once an interstitial request is sent; while it is true, loadInterstitialAd sends
     * no new request.
     */
    static boolean adLoading = false;
    VideoListAdapter gridAdapter;
    private SearchView searchView;

    private String itemTitle, itemUrl;


    /** ----- **/
	private void loadVideos(final String url){

        // A null request body makes this a GET. Volley performs it off the main thread through the
        // shared queue, and the result goes to VideosResponseListener or VideosErrorListener.
        JsonObjectRequest videosRequest = new JsonObjectRequest(
        		url,
                null,
                new VideosResponseListener(this),
                new VideosErrorListener(this));
        VolleySingleton.getInstance().addToRequestQueue(videosRequest);
	}




     /**
      * Returns early when the current interstitial passes its check or a request is already
      * pending. Otherwise a roll of 0 to 100 below the configured frequency sends a request; e.g.
      * frequency 50 passes for rolls 0 to 49, 50 of 101 values.
      */
     final void loadInterstitialAd() {

        boolean isAdAvailable = interstitialAd != null && interstitialAd.isLoaded();
        if (!isAdAvailable && !adLoading) {
            AdsConfigItem config = CRApplication.getClickAdConfig();
            if (config != null) {
                int roll = (new Random()).nextInt(100 + 1);
                if (roll < config.getFrequency()) {
                    interstitialAd = new InterstitialAd(CRApplication.getAppContext());
                    interstitialAd.setAdUnitId(config.getId());

                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);

                    adLoading = true;

                    interstitialAd.setAdListener(new CategoryAdListener(this));
                }
            }
        }

    }

     /**
      * Starts the static searchIntent, so a query must have been submitted first; a null intent
      * makes startActivity throw.
      */
     final void launchSearch() {
         startActivity(searchIntent);
     }




    /**
     * When the interstitial passes its check and the application's policy allows showing one, the
     * ad branch is taken and the search is not started here; every other case starts
     * SearchActivity at once.
     */
    public void showInterstitialOrStart() {

         if (interstitialAd != null && interstitialAd.isLoaded()) {
             if (CRApplication.shouldShowInterstitial()) {
                 interstitialAd.setAdListener(new CategoryAdListener(this));
                 interstitialAd.show();
             } else {
                 launchSearch();
             }
         } else {
             launchSearch();
         }
    }


    /** ------------------------------- **/
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);


        /* get Info */
        itemTitle = (String) getIntent().getSerializableExtra("ItemTitle");
        itemUrl = (String) getIntent().getSerializableExtra("ItemUrl");
        setTitle(itemTitle);
        
        /* Layout */
        progressLayout = (LinearLayout) findViewById(R.id.linProgressBarWaitInternetMain);
        // The progress layout is made visible before the first request is queued.
        progressLayout.setVisibility(View.VISIBLE);

        /* Load Video List and add the adapter */
        loadVideos(itemUrl);

        gridAdapter = new VideoListAdapter(getApplicationContext(),R.layout.video_item_list);


        // loadInterstitialAd rechecks the config and returns early if it is null, so this test
        // only avoids the call.
        if (CRApplication.hasClickAdConfig()) {
            loadInterstitialAd();
        }

        /* Add the listener */
        gridView = (GridView) findViewById(R.id.list_main);
        gridView.setOnScrollListener(this);

        gridView.setOnItemClickListener(new SearchItemClickListener(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.video_grid, menu);

        // Get the SearchView
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));

        searchView.setOnQueryTextListener(this);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String searchTerm) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String searchTerm) {
        // An empty query is rejected; returning false lets the SearchView apply its default
        // handling.
        if (searchTerm.length() == 0) {
            Log.e("------", "-------------------empty query --------------");
            return false;
        }

        searchIntent = new Intent(this, SearchActivity.class);
        searchIntent.putExtra("query", searchTerm);

        // The click count is raised before the interstitial decision, so the search being
        // submitted is already counted.
        CRApplication.incrementClickCount();
        showInterstitialOrStart();

        return true;

    }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only when scrolling stops with the last visible position within three of the end;
        // e.g. with 20 items, positions 17 to 19 qualify. An empty nextPageUrl, as before the
        // first page, means no further page.
        int count = gridView.getCount();

        // La scroll vers la fin
        if (scrollState == SCROLL_STATE_IDLE && gridView.getLastVisiblePosition() >= count - 3 && loadingMore == false) {
        	if (nextPageUrl.length() != 0) {

	            loadingMore = true;

	            JsonObjectRequest moreVideosRequest = new JsonObjectRequest(
	            		nextPageUrl,
	                    null,
	                    new MoreVideosResponseListener(this),
	                    new MoreVideosErrorListener(this));
	            VolleySingleton.getInstance().addToRequestQueue(moreVideosRequest);
        	}
        }
	}
	
}
