package com.calrenix.app;

/**
 * Clears the flag so scrolling can retry after a failure.
 */
class SearchMoreErrorListener implements com.android.volley.u {
    final SearchActivity activity;

    SearchMoreErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.android.volley.aa error) {
        activity.loadingMore = false;
        com.android.volley.ab.c("Error: ", error.getMessage());
    }
}
