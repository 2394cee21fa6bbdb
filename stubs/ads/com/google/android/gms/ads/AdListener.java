/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the ad events the
 * app's listeners override, doing nothing by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
