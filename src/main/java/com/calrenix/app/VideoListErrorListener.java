/*
 * When the first video-list request fails, hides the spinner and shows the retry row, whose
 * RefreshClickListener requests the list again. It also shows the no-internet message as a short
 * toast.
 */
package com.calrenix.app;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoListErrorListener implements Response.ErrorListener {
    final PagerPageFragment fragment;

    VideoListErrorListener(final PagerPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.progressLayout.setVisibility(View.GONE);
        fragment.refreshLayout.setVisibility(View.VISIBLE);
        Toast.makeText(CRApplication.getAppContext(),
                fragment.getString(R.string.no_internet),
                Toast.LENGTH_SHORT).show();
    }
}
