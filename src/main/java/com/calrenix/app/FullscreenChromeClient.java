package com.calrenix.app;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hides the spinner once the web player has loaded, and shows its fullscreen view in place of the
 * normal content, and puts it back.
 */
class FullscreenChromeClient extends WebChromeClient {
    final VideoActivity activity;

    FullscreenChromeClient(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        activity.customView = view;
        activity.customViewCallback = callback;
        activity.videoSurfaceContainer.setVisibility(View.GONE);
        activity.targetView.addView(view);
        activity.targetView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideCustomView() {
        activity.targetView.removeView(activity.customView);
        activity.targetView.setVisibility(View.GONE);
        activity.videoSurfaceContainer.setVisibility(View.VISIBLE);
        activity.customView = null;
        activity.customViewCallback.onCustomViewHidden();
    }
}
