package com.calrenix.app;

/**
 * Clears the shared loading flag on every terminal ad event.
 */
class VideoAdListener extends com.google.android.gms.ads.a_2 {
    final VideoFragment fragment;

    VideoAdListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        VideoFragment.adLoading = false;
    }

    @Override
    public void a(int errorCode)  {
        VideoFragment.adLoading = false;
    }

    /**
     * Preloads the next ad before navigating away.
     */
    @Override
    public void c() {
        fragment.loadInterstitial();
        if (fragment.f()) {
            fragment.finishAfterAd();
        }
    }

    @Override
    public void d() {
        VideoFragment.adLoading = false;
    }
}
