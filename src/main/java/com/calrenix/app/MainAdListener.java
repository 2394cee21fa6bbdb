/*
 * Ad callbacks for MainActivity. Loaded, failed and left-app events clear the static adLoading
 * flag. Closing the ad starts loading the next one, then continues to the next activity.
 */
package com.calrenix.app;

class MainAdListener extends com.google.android.gms.ads.AdListener {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        MainActivity.adLoading = false;
    }

    @Override
    public void onAdFailedToLoad(int errorCode)  {
        MainActivity.adLoading = false;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
        activity.startNextActivity();
    }

    @Override
    public void onAdLeftApplication() {
        MainActivity.adLoading = false;
    }
}
