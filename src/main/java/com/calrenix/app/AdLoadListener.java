package com.calrenix.app;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Hides the banner's place when no banner could be loaded.
 */
class AdLoadListener extends AdListener {
    final VideoActivity activity;

    AdLoadListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adContainer.setVisibility(View.GONE);
    }
}
