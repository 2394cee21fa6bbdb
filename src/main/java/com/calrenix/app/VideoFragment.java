package com.calrenix.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.calrenix.app.adapter.VideoListAdapter;
import com.calrenix.app.json.AdsConfigItem;

import java.util.Random;

/**
 * Pager page listing related videos and gating navigation to the next video behind an interstitial
 * ad.
 */
public class VideoFragment extends Fragment {

    public VideoListAdapter adapter;
    /**
     * Shared across all instances, so one loaded ad serves every page.
     */
    public static com.google.android.gms.ads.g interstitial;
    public LinearLayout progressLayout;
    /**
     * Static so the click listener and the ad listener can reach the target after the ad closes.
     */
    static Intent pendingIntent;
    public String url;

    protected String cachedJson;
    GridView gridView;
    boolean relatedLoaded = false;
    /**
     * Set when a request starts and cleared by the ad listener on load, failure or leave, so
     * concurrent pages never start a second request.
     */
    static boolean adLoading = false;
    private int timeoutMs = 5000;

    /**
     * Load interstitial ad
     */
    final void loadInterstitial() {
        // Only requests a new ad when none is ready and none is already in flight.
        if (((interstitial == null) || (!interstitial.a())) && !adLoading) {
            AdsConfigItem adConfig = CRApplication.getAdsConfig();
            if (adConfig != null) {
                // Draws 0 to 100 inclusive; with frequency 30, values 0 to 29 request an ad, about
                // 30 percent of the time.
                int adRand = new Random().nextInt(101);
                if (adRand < adConfig.getFrequency()) {
                    interstitial = new com.google.android.gms.ads.g(CRApplication.getContext());
                    interstitial.a(adConfig.getId());
                    b_2 adRequest = new d_2().a();
                    interstitial.a(adRequest);
                    adLoading = true;
                    interstitial.a(new VideoAdListener(this));
                }
            }
        }
    }

    /**
     * Executed after the ad is closed or when no ad is shown
     */
    final void finishAfterAd() {
        // Skips navigation when the fragment is no longer attached, since starting an activity
        // needs a host.
        if (f()) {
            a(pendingIntent);
            c().finish();
        }
    }

    public static VideoFragment newInstance(String url, String title, int indicatorColor, int dividerColor) {
        Bundle args = new Bundle();
        args.putCharSequence("url", url);
        args.putCharSequence("title", title);
        args.putInt("indicator_color", indicatorColor);
        args.putInt("divider_color", dividerColor);

        VideoFragment fragment = new VideoFragment();
        // Arguments survive fragment recreation, unlike constructor parameters.
        fragment.b(args);
        return fragment;
    }

    private void loadRelated(View rootView, String url) {

        // Success fills the grid from this root view; failure shows a toast.
        com.android.volley.toolbox.w jsonObjReq = new com.android.volley.toolbox.w(url, null, new RelatedVideosListener(this, rootView), new RelatedVideosErrorListener(this));

        // Add retry with backoff multiplier
        jsonObjReq.a(new com.android.volley.f(
                timeoutMs,
                1,
                1.0F));

        // Access the RequestQueue through the singleton class.
        VolleySingleton.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Shows the ready ad when ads are enabled; otherwise navigates immediately to the pending
     * video.
     */
    public void showAdOrFinish() {
        if ((interstitial != null) && interstitial.a() && CRApplication.isAdsEnabled()) {
            interstitial.b();
        } else {
            if (f()) {
                finishAfterAd();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.pager_item_video, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressLayout = (LinearLayout) view.findViewById(R.id.linProgressBarWaitInternetMain);
        progressLayout.setVisibility(view.VISIBLE);

        Bundle bundle = this.b();
        if(bundle != null) {
            String url = bundle.getString("url");
            String title = bundle.getString("title");

            this.url = url;
            // Only the same-programme tab loads eagerly; other tabs wait until they become
            // visible.
            if(title.equals(a(R.string.same_programme))) {
                loadRelated(view, url);
            }

            gridView = (GridView) view.findViewById(R.id.grid_main_scroll);
            gridView.setOnItemClickListener(new RelatedItemClickListener(this));
        }
    }

    @Override
    public void d(boolean isVisibleToUser) {
        if(h()) {
            super.d(isVisibleToUser);
            if (isVisibleToUser) {
                // Loads once per fragment, and never for the programmes URL.
                if ((!relatedLoaded) && !url.equals(a(R.string.url_programmes))) {
                    View rootView = j();
                    loadRelated(rootView, url);
                }
            }
        }
    }

    @Override
    public void e(Bundle savedInstanceState) {
        super.e(savedInstanceState);
        // Prepare interstitial

        if(CRApplication.isAdsEnabled()) {
            loadInterstitial();
        }
    }

}
