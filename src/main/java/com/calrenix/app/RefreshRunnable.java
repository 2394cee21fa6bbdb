/*
 * Delayed pull-to-refresh action that reloads the video list from the fragment's url field and
 * then stops the refresh spinner.
 */
package com.calrenix.app;

class RefreshRunnable implements Runnable {
    final PagerPageFragment fragment;

    RefreshRunnable(final PagerPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // refreshing done
        fragment.loadVideoList(fragment.getView(), fragment.url);
        // Runs as soon as the request is queued, not when its response arrives.
        fragment.swipeRefresh.setRefreshing(false);
    }
}
