/*
 * When a page request for VideoGridProgramme fails, clears loadingMore so a later scroll can try
 * again, and logs the error.
 */
package com.calrenix.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class VideoGridErrorListener implements Response.ErrorListener {
    final VideoGridProgramme programme;

    VideoGridErrorListener(final VideoGridProgramme programme) {
        this.programme = programme;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        programme.loadingMore = false;
        VolleyLog.e("Error: ", volleyError.getMessage());
    }
}
