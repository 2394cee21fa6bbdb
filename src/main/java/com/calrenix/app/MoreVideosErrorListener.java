/*
 * Volley's error callback for a further page of the category grid. It clears the category's
 * loadingMore flag, as MoreVideosResponseListener does on success, and logs the error message.
 */
package com.calrenix.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class MoreVideosErrorListener implements Response.ErrorListener {
    final VideoGridCategory category;

    MoreVideosErrorListener(final VideoGridCategory category) {
        this.category = category;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        category.loadingMore = false;
        VolleyLog.e("Error: ", volleyError.getMessage());
    }
}
