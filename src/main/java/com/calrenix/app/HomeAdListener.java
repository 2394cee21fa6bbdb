/*
 * Tracks the page-interstitial lifecycle for PagerPageFragment. A load, a failure or leaving the
 * app clears the shared loading flag, so a new load may begin. Closing the ad requests the next
 * one and then opens the screen chosen by the last item click.
 */
package com.calrenix.app;

import com.google.android.gms.ads.AdListener;

class HomeAdListener extends AdListener {
    final PagerPageFragment fragment;

    HomeAdListener(final PagerPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        PagerPageFragment.interstitialLoading = false;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        PagerPageFragment.interstitialLoading = false;
    }

    @Override
    public void onAdClosed() {
        fragment.loadInterstitialAd();

        // The condition checked by isAdded() must hold before the pending screen opens.
        if(fragment.isAdded()) {
            fragment.startPendingActivity();
        }
    }

    @Override
    public void onAdLeftApplication() {
        PagerPageFragment.interstitialLoading = false;
    }
}
