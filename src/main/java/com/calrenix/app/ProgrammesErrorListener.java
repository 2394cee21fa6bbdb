/*
 * Handles a failed first-page request of VideoGridProgramme. The error itself is ignored: the
 * progress layout is hidden so the screen no longer looks busy, and a short no-internet toast is
 * shown for any failure.
 */
package com.calrenix.app;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * First-page failure of VideoGridProgramme: hides the progress and tells the user.
 */
class ProgrammesErrorListener implements Response.ErrorListener {
    final VideoGridProgramme activity;

    ProgrammesErrorListener(VideoGridProgramme activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressLayout.setVisibility(View.GONE);
        // The toast is shown on the application context from CRApplication, while its text comes
        // from the activity's resources.
        Toast.makeText(CRApplication.getAppContext(),
                activity.getString(R.string.no_internet),
                Toast.LENGTH_SHORT).show();
    }
}
