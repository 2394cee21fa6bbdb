/*
 * Volley error callback that logs the failure message through VolleyLog and changes no other
 * state.
 */
package com.calrenix.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class CRApplicationErrorListener implements Response.ErrorListener {
    final CRApplication application;

    CRApplicationErrorListener(final CRApplication application) {
        this.application = application;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyLog.e("Error: ", volleyError.getMessage());
    }
}
