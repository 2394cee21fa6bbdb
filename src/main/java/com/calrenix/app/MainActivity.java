/*
 * Main screen: hosts the navigation drawer and a home fragment, and turns drawer selections and
 * search submissions into new activities. A drawer click builds nextIntent and counts the click in
 * CRApplication. It then either shows a loaded interstitial or starts the activity directly. The
 * interstitial, its adLoading flag and nextIntent are static, so they are shared by every instance
 * of this activity. Startup may preload an ad, checks for another installed package and schedules
 * MainStartRunnable after a delay.
 */
package com.calrenix.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calrenix.app.json.AdsConfigItem;
import com.calrenix.app.json.ChannelProgramme;

import java.util.Random;

public class MainActivity extends ActionBarActivity implements SearchView.OnQueryTextListener, PositionListener{
	
	/**
	 * Interstitial ad instance
	 */
	public static InterstitialAd interstitialAd;
    
	/**
	 * Whether an interstitial ad is being loaded
	 */
    static boolean adLoading = false;

	// Next activity to start
    private static Intent nextIntent;

	/**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    private NavigationDrawerFragment navigationDrawer;

    /**
     * Success is delivered to PopupMessageListener and failure to MainErrorListener, and both
     * receive this activity.
     */
    final void loadMessageConfig(){
		// Get request
		JsonObjectRequest geCall = new JsonObjectRequest("http://video.example/api/android_config/v2/android_message_tfm", null, new PopupMessageListener(this), new MainErrorListener(this));
    
	    // Fire the request
	    VolleySingleton.getInstance().addToRequestQueue(geCall);
	}


    /**
     * Show dialog telling the user that the new app is already installed
     */
    private void showNewAppDialog() {
        // The positive button hands control to LaunchExternalAppClickListener, and the negative one
        // only dismisses the dialog.
        if ( isNewAppInstalled() ) { // Only when the new app is installed
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Nouvelle application")
                    .setMessage("Vous avez déjà installé la nouvelle application. Utilisez là !")
                    .setPositiveButton("Oui", new LaunchExternalAppClickListener(this))
                    .setNegativeButton("Non", null)
                    .show();

        }
    }

    /**
     * Tells us if the new app is installed or not
     * @return Boolean
     */
    private boolean isNewAppInstalled(){
        PackageManager pm = getPackageManager();
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launchable activity, so a non-null intent is the test used here.
        Intent appIntent = pm.getLaunchIntentForPackage("com.yamatele.app");
        return appIntent != null;
    }


    /**
     * Returns early in four cases: an ad is already loaded, a load is in flight, no click ad
     * config exists, or the random draw fails. Otherwise it starts exactly one load.
     */
    final void loadInterstitialAd(){
    	// If ad already loaded, do nothing
    	if ( interstitialAd != null ){
    		if ( interstitialAd.isLoaded() ){
    			return;
    		}
    	}
    	
    	// Check if an ad is already being loaded
		if ( adLoading )
			return;
		
		// Get current ad to show
		AdsConfigItem item = CRApplication.getClickAdConfig();
		if ( item == null )
			return;
		
		// Check if ad should be shown, pick random number between 0 and 100
    	Random r = new Random();
    	// nextInt(101) yields 0 to 100 inclusive. With a frequency of 30, the values 0 to 29 pass,
    	// which is 30 of 101 outcomes; a frequency of 0 never loads.
    	int number = r.nextInt(101);
    	if ( number >= item.getFrequency() )
    		return;
	
    	// Create an ad.
		interstitialAd = new InterstitialAd(CRApplication.getAppContext());
		interstitialAd.setAdUnitId(item.getId());
		
		// Start loading the ad.
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		
		// We are loading an ad
		adLoading = true;
		
		// Within this class adLoading is never set back to false, so later calls stop at the
		// adLoading check until it is cleared.
		interstitialAd.setAdListener(new MainAdListener(this));
    }
    

    /**
     * Start next activity with intent
     */
    final void startNextActivity(){
    	// Requires onPositionSelected to have set the static nextIntent first.
    	startActivity(nextIntent);
    }
    
    /**
     * Show ad if there is one or start activity
     */
    public void showAdOrStartActivity(){
    	// All three conditions must hold. With a null interstitialAd, the && stops before isLoaded
    	// is called.
    	if ( interstitialAd != null && interstitialAd.isLoaded() && CRApplication.shouldShowInterstitial() ){
			interstitialAd.setAdListener(new MainAdListener(this));
			interstitialAd.show();
		} else {
			startNextActivity();
		}    
    }
    
    @Override
    public void onPositionSelected(int position) {
    	
    	// Position 0 is ignored, and nothing happens while the drawer's adapter is still empty.
    	// This includes the initial selection the drawer fragment makes at start.
    	if ( position >= 1 ){
    		                
    		// If we have items in the adapter
    		if ( navigationDrawer.menuAdapter.getCount() > 0 ){
    			// Get clicked item
    			ChannelProgramme item = navigationDrawer.menuAdapter.getItem(position);
    			
    			// Build the request from selected item
    			String urlFormat = this.getString(R.string.url_category);
    			nextIntent = new Intent(this, VideoGridCategory.class);
		    	// Pass category data
	    		nextIntent.putExtra("ItemTitle", item.getTitle());
	    		// url_category is a format string that takes the item slug and then channel_id, in
	    		// that order.
	    		nextIntent.putExtra("ItemUrl", String.format(urlFormat, item.getSlug(), this.getString(R.string.channel_id)));

		    	// Show ad and/or start activity
		    	CRApplication.incrementClickCount();
		    	// The click is counted before the decision, so the first category click makes the
		    	// count 1, which shouldShowInterstitial always accepts.
		    	this.showAdOrStartActivity();
			}
		}
    }
    
    @Override
    public void onBackPressed(){
    	// super.onBackPressed is never called, so back only opens the confirmation. Leaving
    	// happens through FinishClickListener, while the negative button just dismisses.
    	new AlertDialog.Builder(this)
	    .setIcon(android.R.drawable.ic_dialog_alert)
	    .setTitle(this.getString(R.string.leave_app_title))
	    .setMessage(this.getString(R.string.leave_app))
	    .setPositiveButton(this.getString(R.string.yes), new FinishClickListener(this))
	    .setNegativeButton(this.getString(R.string.no), null)
	    .show();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        navigationDrawer = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        // Set up the drawer.
        navigationDrawer.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));
        
        // Start home page fragment
    	FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.home_content_fragment, new HomeTabsFragment());
        transaction.commit();
        
        // Update the click interstitial ad, we do not need to request initial ad now
        if ( CRApplication.hasClickAdConfig() ){
        	// The preload runs only when a click ad config already exists. If the config arrives
        	// later, no preload happens here.
        	this.loadInterstitialAd();
        }

        this.showNewAppDialog();
        
        // Run the start task after a delay
        Handler handler = new Handler();
        // Handler.postDelayed takes milliseconds, so MainStartRunnable runs
        // Constants.DEFAULT_LIMIT ms later on this thread's looper.
        handler.postDelayed(new MainStartRunnable(this), Constants.DEFAULT_LIMIT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only show items in the action bar relevant to this screen
        // if the drawer is not showing. Otherwise, let the drawer
        // decide what to show in the action bar.
        
    	if (!navigationDrawer.isDrawerOpen()) {
	    	// Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.main, menu);
	        
	        // Get the SearchView and listen to its queries
	        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
	        searchView.setOnQueryTextListener(this);
	    	
			// Both branches return the superclass result; the drawer state only decides whether
			// the main menu and search listener are installed.
			return super.onCreateOptionsMenu(menu);
    	}
    	
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

	@Override
	 public boolean onQueryTextSubmit(String query) {
		// A non-empty query opens SearchActivity with the text under the extra key query, which
		// SearchActivity reads in its onCreate. An empty query starts nothing and returns false.
		if(query.length()!=0){
			Intent i = new Intent(this,SearchActivity.class);
			i.putExtra("query", query);
			
			startActivity(i);
			
			
			return true;
		}else{
			Log.e("------","-------------------empty query --------------");
		}
		
		return false;
	}
	@Override
	public boolean onQueryTextChange(String newText) {
		// Returning false leaves text changes to the SearchView's default handling, so only a
		// submission triggers a search.
		return false;
	}
}
