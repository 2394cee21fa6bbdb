/*
 * Retry button handler: shows the progress bar, hides the retry row and requests the first page
 * again. It picks the video or programme loader by comparing tabUrl with the programmes URL.
 */
package com.calrenix.app;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final PagerPageFragment fragment;

    RefreshClickListener(final PagerPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.progressLayout
                .setVisibility(View.VISIBLE);
        fragment.refreshLayout
                .setVisibility(View.GONE);

        if (!fragment.tabUrl.equals(fragment.getString(R.string.url_programmes))) {
            fragment.loadVideoList(fragment.getView(), fragment.tabUrl);
        } else {
            fragment.loadProgrammeList(fragment.getView(), fragment.tabUrl);
        }
    }
}
