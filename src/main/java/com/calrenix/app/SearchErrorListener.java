package com.calrenix.app;

/**
 * Only logs the error; the progress view stays visible.
 */
class SearchErrorListener implements com.android.volley.u {
    final SearchActivity activity;

    SearchErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.android.volley.aa error) {
        com.android.volley.ab.c("Error: ", error.getMessage());
    }
}
