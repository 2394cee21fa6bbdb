/*
 * When a programme page request fails, clears loadingMore so the next idle scroll can try again,
 * and logs the error.
 */
package com.calrenix.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class ProgrammePageErrorListener implements Response.ErrorListener {
    final PagerPageFragment fragment;

    ProgrammePageErrorListener(final PagerPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.loadingMore = false;
        VolleyLog.e("Error: ", volleyError.getMessage());
    }
}
