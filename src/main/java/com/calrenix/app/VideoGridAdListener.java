/*
 * Interstitial callbacks for VideoGridProgramme. A load, a failure or leaving the app clears the
 * shared adLoading flag. Closing the ad starts the next load and then calls launchSearch.
 */
package com.calrenix.app;

import com.google.android.gms.ads.AdListener;

class VideoGridAdListener extends AdListener {
    final VideoGridProgramme programme;

    VideoGridAdListener(final VideoGridProgramme programme) {
        this.programme = programme;
    }

    @Override
    public void onAdLoaded() {
        VideoGridProgramme.adLoading = false;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        VideoGridProgramme.adLoading = false;
    }

    @Override
    public void onAdClosed() {
        programme.loadInterstitialAd();
        programme.launchSearch();
    }

    @Override
    public void onAdLeftApplication() {
        VideoGridProgramme.adLoading = false;
    }
}
