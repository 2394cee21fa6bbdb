/*
 * Volley error callback for the related-videos request. It shows a no-internet toast only while
 * the fragment is attached, since getString needs an attached fragment.
 */
package com.calrenix.app;

import android.widget.Toast;

class RelatedVideosErrorListener implements com.android.volley.Response.ErrorListener {
    final VideoFragment fragment;

    RelatedVideosErrorListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (fragment.isAdded()) {
            Toast.makeText(CRApplication.getAppContext(), fragment.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
