/*
 * One pager page listing videos for a URL from its arguments, plus the interstitial flow used when
 * a listed video is tapped. The tap stores an Intent in the static pendingIntent. showAdOrFinish
 * then either shows a loaded interstitial, whose close callback calls finishAfterAd, or calls
 * finishAfterAd directly to start that Intent. Videos are fetched with Volley at view creation for
 * the same-programme tab, or on first visibility for other tabs.
 */
package com.calrenix.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calrenix.app.adapter.VideoListAdapter;
import com.calrenix.app.json.AdsConfigItem;

import java.util.Random;

public class VideoFragment extends Fragment {

    public VideoListAdapter adapter;
    /**
     * Static, so shared by every VideoFragment; loadInterstitial replaces it only when it is
     * absent or not yet loaded.
     */
    public static InterstitialAd interstitial;
    public LinearLayout progressLayout;
    /**
     * Set by RelatedItemClickListener before showAdOrFinish runs, and started in finishAfterAd.
     */
    static Intent pendingIntent;
    public String url;

    protected String cachedJson;
    GridView gridView;
    /**
     * Set by RelatedVideosListener once a response is handled; stops setUserVisibleHint from
     * fetching again.
     */
    boolean relatedLoaded = false;
    /**
     * True from loadAd until a VideoAdListener callback reports loaded, failed or left app; while
     * true, no second request starts.
     */
    static boolean adLoading = false;
    private int timeoutMs = 5000;

    /**
     * Load interstitial ad
     */
    final void loadInterstitial() {
        if (((interstitial == null) || (!interstitial.isLoaded())) && !adLoading) {
            AdsConfigItem adConfig = CRApplication.getClickAdConfig();
            if (adConfig != null) {
                // nextInt(101) yields 0 to 100. With a frequency of 30, draws 0 to 29 load an ad,
                // which is 30 of 101 outcomes; a frequency above 100 always loads.
                int adRand = new Random().nextInt(101);
                if (adRand < adConfig.getFrequency()) {
                    interstitial = new InterstitialAd(CRApplication.getAppContext());
                    interstitial.setAdUnitId(adConfig.getId());
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest);
                    adLoading = true;
                    interstitial.setAdListener(new VideoAdListener(this));
                }
            }
        }
    }

    /**
     * Executed after the ad is closed or when no ad is shown
     */
    final void finishAfterAd() {
        if (isAdded()) {
            // Guarded by isAdded because startActivity and getActivity need an attached fragment.
            startActivity(pendingIntent);
            getActivity().finish();
        }
    }

    /**
     * Packs the page values into the arguments bundle; onViewCreated reads url and title back
     * under the same keys.
     */
    public static VideoFragment newInstance(String url, String title, int indicatorColor, int dividerColor) {
        Bundle args = new Bundle();
        args.putCharSequence("url", url);
        args.putCharSequence("title", title);
        args.putInt("indicator_color", indicatorColor);
        args.putInt("divider_color", dividerColor);

        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadRelated(View rootView, String url) {

        com.android.volley.toolbox.JsonObjectRequest jsonObjReq = new com.android.volley.toolbox.JsonObjectRequest(url, null, new RelatedVideosListener(this, rootView), new RelatedVideosErrorListener(this));

        // Add retry with backoff multiplier
        jsonObjReq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                timeoutMs,
                com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Access the RequestQueue through the singleton class.
        VolleySingleton.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * A loaded ad is shown only when a click-ad config exists; otherwise the pending Intent starts
     * at once.
     */
    public void showAdOrFinish() {
        if ((interstitial != null) && interstitial.isLoaded() && CRApplication.hasClickAdConfig()) {
            // Re-attaches the listener so its close callback reaches this fragment instance.
            interstitial.setAdListener(new VideoAdListener(this));
            interstitial.show();
        } else {
            if (isAdded()) {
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
        progressLayout.setVisibility(View.VISIBLE);

        Bundle bundle = this.getArguments();
        if(bundle != null) {
            String url = bundle.getString("url");
            String title = bundle.getString("title");

            this.url = url;
            // Only the same-programme tab fetches immediately; other tabs wait for
            // setUserVisibleHint. title must be present or equals throws.
            if(title.equals(getString(R.string.same_programme))) {
                loadRelated(view, url);
            }

            gridView = (GridView) view.findViewById(R.id.grid_main_scroll);
            gridView.setOnItemClickListener(new RelatedItemClickListener(this));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Acting only when resumed means onViewCreated has already run, so getView and url are
        // set.
        if(isResumed()) {
            super.setUserVisibleHint(isVisibleToUser);
            if (isVisibleToUser) {
                // Fetches at most once per fragment, and never for the programmes URL.
                if ((!relatedLoaded) && !url.equals(getString(R.string.url_programmes))) {
                    View rootView = getView();
                    loadRelated(rootView, url);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Prepare interstitial

        if(CRApplication.hasClickAdConfig()) {
            // Requests an interstitial early so one may be ready by the time a video is tapped.
            loadInterstitial();
        }
    }

}
