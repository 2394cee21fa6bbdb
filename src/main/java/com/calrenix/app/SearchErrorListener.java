/*
 * Volley error callback for the first search request that only writes the error message to the
 * Volley log.
 */
package com.calrenix.app;

class SearchErrorListener implements com.android.volley.Response.ErrorListener {
    final SearchActivity activity;

    SearchErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.e("Error: ", error.getMessage());
    }
}
