package com.calrenix.app;

import android.widget.Toast;

/**
 * Shows a no-connection toast for any main request error.
 */
class MainErrorListener implements com.android.volley.u {
    final MainActivity activity;

    MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.android.volley.aa error) {
        Toast.makeText(CRApplication.getContext(), activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
    }
}
