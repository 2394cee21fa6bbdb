package com.calrenix.app;

/**
 * Only logs the error.
 */
class SearchPageErrorListener implements com.android.volley.u {
    final SearchActivity activity;

    SearchPageErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.android.volley.aa error) {
        com.android.volley.ab.c("Error: ", error.getMessage());
    }
}
