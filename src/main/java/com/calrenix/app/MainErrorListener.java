/*
 * Volley error callback that shows a short no-internet toast for any failure, using the
 * application context rather than the activity.
 */
package com.calrenix.app;

import android.widget.Toast;

class MainErrorListener implements com.android.volley.Response.ErrorListener {
    final MainActivity activity;

    MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(CRApplication.getAppContext(), activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
    }
}
