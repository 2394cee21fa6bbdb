/*
 * Volley error callback for a search page request that writes the error message to the Volley log
 * and changes no state.
 */
package com.calrenix.app;

class SearchPageErrorListener implements com.android.volley.Response.ErrorListener {
    final SearchActivity activity;

    SearchPageErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.e("Error: ", error.getMessage());
    }
}
