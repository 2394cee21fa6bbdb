/*
 * Lists the programmes of one category in a grid: onCreate reads a title and URL from the intent,
 * queues a Volley JSON request through ProgrammesResponseListener, and may start loading a click
 * interstitial. When scrolling stops near the end of the grid, the next page at nextPageUrl is
 * requested once, guarded by loadingMore, with VideoGridPageResponse and VideoGridErrorListener
 * handling the result. Item clicks go to SearchItemClickListener. Unlike onQueryTextSubmit
 * here, which starts SearchActivity directly, showInterstitialOrStart and launchSearch work from
 * the static searchIntent.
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

public class VideoGridProgramme extends ActionBarActivity implements SearchView.OnQueryTextListener, AbsListView.OnScrollListener {

	public  GridView gridView;
	public  LinearLayout progressLayout;
	/**
	 * Pagination guard: set true when a next-page request is queued and tested before queuing
	 * another; this class only sets it.
	 */
	Boolean loadingMore = false;
	/**
	 * An empty string tells onScrollStateChanged there is no further page.
	 */
	String nextPageUrl = "";
	private int loadingTimeoutMs = 5000;
    /**
     * Static, so all instances share one interstitial that outlives any single activity; it is
     * built with the application context.
     */
    public static InterstitialAd interstitialAd;
    /** ----- **/
    static Intent searchIntent;
    /**
     * Once true, loadInterstitialAd sends no new request.
     */
    static boolean adLoading = false;
    VideoListAdapter gridAdapter;
    private SearchView searchView;

    private String itemTitle, itemUrl;


    /** ----- **/
	private void loadProgrammes(final String url){

        // A null body makes this a GET, run by Volley off the main thread via the shared queue.
        JsonObjectRequest categoriesRequest = new JsonObjectRequest(
        		url,
                null,
                new ProgrammesResponseListener(this),
                new ProgrammesErrorListener(this));
        VolleySingleton.getInstance().addToRequestQueue(categoriesRequest);
	}




     /**
      * Returns early when the existing interstitial passes its check or a request is pending.
      * Otherwise a 0 to 100 roll below the configured frequency sends one; e.g. frequency 20
      * passes for rolls 0 to 19, 20 of 101 values.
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

                    interstitialAd.setAdListener(new VideoGridAdListener(this));
                }
            }
        }

    }

     /**
      * Starts whatever the static searchIntent holds; a null intent makes startActivity throw.
      */
     final void launchSearch() {
         startActivity(searchIntent);
     }




    /**
     * When the interstitial passes its check and the application's policy allows it, the ad branch
     * is taken and no search starts here; otherwise launchSearch runs at once.
     */
    public void showInterstitialOrStart() {

         if (interstitialAd != null && interstitialAd.isLoaded()) {
             if (CRApplication.shouldShowInterstitial()) {
                 interstitialAd.setAdListener(new VideoGridAdListener(this));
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
        // Made visible before the first request is queued.
        progressLayout.setVisibility(View.VISIBLE);

        /* Load Programme List and add the adapter */
        loadProgrammes(itemUrl);

        gridAdapter = new VideoListAdapter(getApplicationContext(),R.layout.video_item_list);


        // loadInterstitialAd also checks the config for null, so this test only avoids the call.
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
        getMenuInflater().inflate(R.menu.search, menu);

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
        // An empty query returns false, leaving the SearchView to its default handling.
        if (searchTerm.length() == 0) {
            Log.e("------", "-------------------empty query --------------");
            return false;
        }

        // This path starts SearchActivity directly, with no click count and no interstitial.
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("query", searchTerm);

        startActivity(intent);

        return true;

    }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only when scrolling stops with the last visible position within three of the end;
        // e.g. with 30 items, positions 27 to 29 qualify. nextPageUrl is empty until a page names
        // the next one.
        int count = gridView.getCount();

        // La scroll vers la fin
        if (scrollState == SCROLL_STATE_IDLE && gridView.getLastVisiblePosition() >= count - 3 && loadingMore == false) {
        	if (nextPageUrl.length() != 0) {

	            loadingMore = true;

	            JsonObjectRequest moreVideosRequest = new JsonObjectRequest(
	            		nextPageUrl,
	                    null,
	                    new VideoGridPageResponse(this),
	                    new VideoGridErrorListener(this));
	            VolleySingleton.getInstance().addToRequestQueue(moreVideosRequest);
        	}
        }
	}
	
}
