package com.calrenix.app;

import com.google.android.gms.ads.AdListener;

/**
 * Tracks the interstitial's load state for the tab pages.
 */
class HomeAdListener extends AdListener {
    final PagerPageFragment fragment;

    HomeAdListener(final PagerPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        PagerPageFragment.interstitialLoading = false;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        PagerPageFragment.interstitialLoading = false;
    }

    @Override
    public void c() {
        // Requests the next ad before opening the pending screen.
        fragment.loadInterstitialAd();

        // The condition checked by f() must hold before the pending screen opens.
        if(fragment.f()) {
            fragment.startPendingActivity();
        }
    }

    @Override
    public void d() {
        PagerPageFragment.interstitialLoading = false;
    }
}
