/*
 * Holds process-wide static state: the application context, three ad configurations and a global
 * click counter. onCreate stores the context and then fires the ads-config request on the shared
 * Volley queue, passing this instance to AdsConfigResponse and CRApplicationErrorListener. Because
 * the configs are static and set through public setters, any code can replace them at any time.
 * The should* methods combine the click counter with a configured interval to decide when an ad is
 * due.
 */
package com.calrenix.app;

import android.app.Application;
import android.content.Context;

import com.android.volley.toolbox.JsonObjectRequest;
import com.calrenix.app.json.AdsConfigItem;

/**
 * Instance of the application
 * 
 */
public class CRApplication extends Application {

	public static int versionCode;
	public static String versionName;
	
	/**
	 * Singleton instance
	 */
	private static CRApplication instance;
	/**
	 * Application context
	 */
	private static Context appContext;
	
	/**
	 * Ad configuration object
	 */
	private static AdsConfigItem mainAdConfig; 
	/**
	 * Click ad config object
	 */
	private static AdsConfigItem clickAdConfig;
	/**
	 * Banner ad config object
	 */
	private static AdsConfigItem bannerAdConfig;
	/**
	 * Global click count
	 */
	private static int clickCount = 0;
	/**
	 * Raw entries JSON of the latest videos, kept to top up related lists
	 */
	public static String latestEntries;
	
	
	/**
	 * Getter for click count
	 */
	public static int getClickCount(){
		return clickCount;
	}
	
	public static void setMainAdConfig(AdsConfigItem config){
		// Any caller may overwrite the config; the last call wins and a null clears it.
		mainAdConfig = config;
	}
	
	public static void incrementClickCount(){
		// The counter starts at 0, so the first increment gives 1, and both should* methods return
		// true for that value before checking any config.
		clickCount++;
	}
	
	public static void setClickAdConfig(AdsConfigItem config){
		clickAdConfig = config;
	}
	
	public static Context getAppContext(){
		return appContext;
	}

	/**
	 * Save banner ad config object in application scope
	 * @param config Config object
	 */
	public static void setBannerAdConfig(AdsConfigItem config) {
		bannerAdConfig = config;
	}
	
	/**
	 * Getter
	 * @return Main ad config object
	 */
	public static AdsConfigItem getMainAdConfig(){
		return mainAdConfig;
	}
	
	/**
	 * Getter
	 * @return Click ad config object
	 */
	public static AdsConfigItem getClickAdConfig(){
		return clickAdConfig;
	}
	
	/**
	 * Getter
	 * @return Banner ad config object
	 */
	public static AdsConfigItem getBannerAdConfig(){
		return bannerAdConfig;
	}
	
	/**
	 * Ask if an interstitial ad should be showed in terms
	 * of global click count and clicks between ads
	 * @return Boolean indicating if an ad should be showed
	 */
	public static boolean shouldShowInterstitial(){
		// Check if we clicked the first click
		if ( CRApplication.getClickCount() == 1 )
			return true;
		// If no main ad configured, do not show any ad
		if ( CRApplication.getMainAdConfig() == null )
			return false;
		
		// Check if the click count is a multiple of the clicks between ads
		else if ( (CRApplication.getClickCount() % CRApplication.getMainAdConfig().getClick_between_ads()) == 0 )
			return true;
		else 
			return false;
	}
	
	/**
	 * Tells if a click ad config is available
	 * @return Boolean indicating if a click ad config is set
	 */
	public static boolean hasClickAdConfig(){
		// Both should* methods consult this only after the first-click check, so click 1 returns
		// true even without a config. In shouldShowClickAd, a click_between_ads of 5 makes clicks
		// 5, 10 and 15 return true, while 6 returns false.
		return CRApplication.getClickAdConfig() != null;
	}
	
	/**
	 * Should the click ad be displayed at the current click count
	 * @return Boolean indicating if an ad should be showed
	 */
	public static boolean shouldShowClickAd(){
		// Show ad if first click
		if ( CRApplication.getClickCount() == 1 )
			return true;
		
		// Do we have ad config
		if ( !CRApplication.hasClickAdConfig() )
			return false;
		
		// Check if current click count matches (or is multiple) of clicks between ads
		return (CRApplication.getClickCount() % CRApplication.getClickAdConfig().getClick_between_ads()) == 0;
	}

	/**
	 * Start loading ads configuration.
	 */
	private void loadAdsConfig(){
		// Get request
		JsonObjectRequest geCall = new JsonObjectRequest(getString(R.string.ads_config_url), null, new AdsConfigResponse(this), new CRApplicationErrorListener(this));
		
	    // Fire the request
	    VolleySingleton.getInstance().addToRequestQueue(geCall);
	}
	
	public void setAppContext(Context context){
		// This is an instance method that writes a static field, so every instance shares the
		// value the last caller stored.
		appContext = context;
	}
	
	@Override
	public void onCreate(){
		super.onCreate();
		instance = this;
		
		// Stored statically so code without its own Context, such as MainActivity when it creates
		// an interstitial, can reach it through getAppContext.
		setAppContext(this.getApplicationContext());
		// Runs after the context is stored. The request completes later, so the ad config getters
		// may return null until the setters are called.
		this.loadAdsConfig();
	}
}
