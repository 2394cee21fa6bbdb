/*
 * Error callback for a next-page search request. It clears loadingMore, the same flag the success
 * path clears, then logs the message.
 */
package com.calrenix.app;

class SearchMoreErrorListener implements com.android.volley.Response.ErrorListener {
    final SearchActivity activity;

    SearchMoreErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.loadingMore = false;
        com.android.volley.VolleyLog.e("Error: ", error.getMessage());
    }
}
