/*
 * Interstitial callbacks for VideoFragment. Loaded, failed and left-app events clear the static
 * adLoading flag. Closing the ad requests the next ad and, if the fragment is still attached,
 * starts the pending video.
 */
package com.calrenix.app;

class VideoAdListener extends com.google.android.gms.ads.AdListener {
    final VideoFragment fragment;

    VideoAdListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        VideoFragment.adLoading = false;
    }

    @Override
    public void onAdFailedToLoad(int errorCode)  {
        VideoFragment.adLoading = false;
    }

    @Override
    public void onAdClosed() {
        fragment.loadInterstitial();
        if (fragment.isAdded()) {
            fragment.finishAfterAd();
        }
    }

    @Override
    public void onAdLeftApplication() {
        VideoFragment.adLoading = false;
    }
}
