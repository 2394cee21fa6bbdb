package com.calrenix.app;

/**
 * Clears the loading flag on terminal events and resumes the main flow after close.
 */
class MainAdListener extends com.google.android.gms.ads.a_2 {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        MainActivity.interstitialLoading = false;
    }

    @Override
    public void a(int errorCode)  {
        MainActivity.interstitialLoading = false;
    }

    @Override
    public void c() {
        activity.loadInterstitial();
        activity.continueAfterAd();
    }

    @Override
    public void d() {
        MainActivity.interstitialLoading = false;
    }
}
