package com.calrenix.app;

import com.google.android.gms.ads.AdListener;

/**
 * Tracks the interstitial's load state for VideoGridProgramme.
 */
class VideoGridAdListener extends AdListener {
    final VideoGridProgramme programme;

    VideoGridAdListener(final VideoGridProgramme programme) {
        this.programme = programme;
    }

    @Override
    public void a() {
        VideoGridProgramme.interstitialLoading = false;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        VideoGridProgramme.interstitialLoading = false;
    }

    @Override
    public void c() {
        // The next interstitial is requested before the pending screen opens, so one is ready for
        // the next click.
        programme.loadInterstitialAd();
        programme.startPendingActivity();
    }

    @Override
    public void d() {
        VideoGridProgramme.interstitialLoading = false;
    }
}
