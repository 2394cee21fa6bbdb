package com.calrenix.app;

import android.widget.Toast;

/**
 * Shows a no-connection toast only while the fragment is attached.
 */
class RelatedVideosErrorListener implements com.android.volley.u {
    final VideoFragment fragment;

    RelatedVideosErrorListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.android.volley.aa error) {
        if (fragment.f()) {
            Toast.makeText(CRApplication.getContext(), fragment.a(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
