/*
 * Resets the static VideoGridCategory.adLoading flag whenever an interstitial loads, fails or
 * sends the user out of the app. When the ad is closed, it asks the category to load the next
 * interstitial and then runs its search.
 */
package com.calrenix.app;

import com.google.android.gms.ads.AdListener;

/**
 * Tracks the interstitial's load state for VideoGridCategory.
 */
class CategoryAdListener extends AdListener {
    final VideoGridCategory category;

    CategoryAdListener(final VideoGridCategory category) {
        this.category = category;
    }

    @Override
    public void onAdLoaded() {
        // adLoading is static, so every VideoGridCategory instance shares this one flag, not only
        // the category this listener holds.
        VideoGridCategory.adLoading = false;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        VideoGridCategory.adLoading = false;
    }

    @Override
    public void onAdClosed() {
        // onAdClosed leaves adLoading alone and asks for a new ad before the search starts.
        category.loadInterstitialAd();
        category.launchSearch();
    }

    @Override
    public void onAdLeftApplication() {
        VideoGridCategory.adLoading = false;
    }
}
