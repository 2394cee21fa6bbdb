/*
 * Shows one pager tab as a grid of videos, or as a grid of channel programmes when its url
 * argument equals the programmes URL, with the data fetched as JSON through the shared Volley
 * queue. The first page is requested once the tab becomes visible while resumed, or at activity
 * creation for the latest tab. First-page responses replace the adapter and store nextPage, and
 * scrolling near the end requests nextPage and appends it. Item clicks store the target Intent in
 * a static field and call showAdOrFinish. The interstitial, its loading flag and the pending
 * Intent are static, so every instance shares them.
 */
package com.calrenix.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calrenix.app.adapter.ChannelProgrammeAdapter;
import com.calrenix.app.adapter.VideoListAdapter;
import com.calrenix.app.json.AdsConfigItem;

import java.util.Random;

public class PagerPageFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener{

	/**
	 * Content URL from the arguments, set in onActivityCreated; RefreshRunnable reloads from this
	 * field.
	 */
	public String url;
	/**
	 * Raw JSON of the latest tab's entries, copied here by VideoListResponse.
	 */
	protected String latestEntries;

    public GridView mainGrid;
    public GridView programmeGrid;
    public LinearLayout progressLayout;
    public LinearLayout refreshLayout;
    public Button refreshButton;
    /**
     * URL of the next page from the last response. An empty string stops scroll loading, and since
     * it starts empty, no page request is made before the first list arrives.
     */
    public String nextPage = "";
    public VideoListAdapter videoAdapter;
    public ChannelProgrammeAdapter programmeAdapter;
    /**
     * True while a page request is in flight. It is set before queuing and cleared by the page
     * response and error listeners, so only one page request runs at a time across both grids.
     */
    Boolean loadingMore = false;

	SwipeRefreshLayout swipeRefresh;
    /**
     * URL of a video tab, set in onViewCreated. It stays null for the programmes tab until
     * setUserVisibleHint fills it.
     */
    String tabUrl;
    private MainActivity activity;

    public static InterstitialAd interstitialAd;
    /**
     * Screen to open after the current click, written by the item click listeners before they call
     * showAdOrFinish.
     */
    static Intent launchIntent;
    /**
     * True between starting an interstitial load and HomeAdListener reporting its outcome, so
     * loads do not overlap.
     */
    static boolean interstitialLoading = false;
    /**
     * Set by the first-page responses; once true, becoming visible again does not fetch the list
     * again.
     */
    boolean loaded = false;

    private void setupRefreshButton() {
        refreshButton = (Button) getView()
                .findViewById(R.id.bt_refresh);
        refreshButton.setOnClickListener(new RefreshClickListener(this));
    }

    private JsonObjectRequest buildVideoPageRequest() {

        // Requests nextPage; VideoPageResponse appends the result to the videoAdapter that the
        // first-page response created.
        final JsonObjectRequest videosPageRequest = new JsonObjectRequest(nextPage,
                null,
                new VideoPageResponse(this),
                new VideoPageErrorListener(this));

        return videosPageRequest;
    }

    private JsonObjectRequest buildProgrammePageRequest() {

        final JsonObjectRequest programmePageRequest = new JsonObjectRequest(nextPage,
                null,
                new ProgrammePageResponse(this),
                new ProgrammePageErrorListener(this));

        return programmePageRequest;
    }

    /**
     * Skips when an ad is already loaded or a load is running, when no page-ad config is set, or
     * when the random draw misses.
     */
    final void loadInterstitialAd() {
        if(interstitialAd == null || !interstitialAd.isLoaded()) {
            if(interstitialLoading == false) {
                AdsConfigItem adsConfig = CRApplication.getClickAdConfig();

                if(adsConfig != null) {
                    Random rand = new Random();
                    // nextInt is normally exclusive of the top value,
                    // so add 1 to make it inclusive
                    int randomNum = rand.nextInt((100 - 0) + 1) + 0;
                    // Frequency works as a threshold over 0 to 100: with frequency 25, the values
                    // 0 to 24 pass, which is 25 of the 101 possible values.
                    if(randomNum < adsConfig.getFrequency()) {
                        interstitialAd = new InterstitialAd(CRApplication.getAppContext());
                        interstitialAd.setAdUnitId(adsConfig.getId());

                        AdRequest adRequest = new AdRequest.Builder().build();

                        interstitialAd.loadAd(adRequest);
                        // HomeAdListener clears this again on load, failure or leaving the app.
                        interstitialLoading = true;

                        interstitialAd.setAdListener(new HomeAdListener(this));
                    }
                }
            }
        }
    }

    /**
     * launchIntent must already be set by an item click, and it is shared by all instances.
     */
    final void startPendingActivity() {
        startActivity(launchIntent);
    }

    void loadVideoList(View view, String url) {
        // VideoListResponse builds a fresh adapter, so this replaces the grid content rather than
        // appending to it; the view is passed so the response can find the grid.
        JsonObjectRequest request
                = new JsonObjectRequest(url,
                null,
                new VideoListResponse(this, view, url),
                new VideoListErrorListener(this));
        VolleySingleton.getInstance().addToRequestQueue(request);
    }

    void loadProgrammeList(View view, String url) {
        // ProgrammeListResponse replaces the programme adapter with this response's entries.
        JsonObjectRequest request
                = new JsonObjectRequest(url,
                null,
                new ProgrammeListResponse(this),
                new ProgrammeListErrorListener(this));
        VolleySingleton.getInstance().addToRequestQueue(request);
    }

    /**
     * Called after every item click. With an ad loaded and CRApplication.shouldShowInterstitial()
     * true, the ad is shown and HomeAdListener.onAdClosed opens the screen later; otherwise the
     * screen opens now.
     */
    public void showAdOrFinish() {
        // When no ad can be shown, the screen opens directly, but only if the condition checked by
        // isAdded() holds.
        if(interstitialAd != null && interstitialAd.isLoaded() && CRApplication.shouldShowInterstitial()) {
            interstitialAd.setAdListener(new HomeAdListener(this));
            interstitialAd.show();
        }
        else if(isAdded()) {
            startPendingActivity();
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.pager_item_home, container, false);
	}

	/**
	 * Builds a new fragment instead of configuring this one; onViewCreated and onActivityCreated
	 * read back the url and title keys.
	 */
	public PagerPageFragment newInstance(String text, String tab,
			int indicatorColor, int dividerColor) {

		Bundle bundle = new Bundle();
		bundle.putCharSequence("url", text);
		bundle.putCharSequence("title", tab);
		bundle.putInt("indicator_color", indicatorColor);
		bundle.putInt("divider_color", dividerColor);

		PagerPageFragment fragment = new PagerPageFragment();
		fragment.setArguments(bundle);

		return fragment;
	}

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (MainActivity) getActivity();
        progressLayout = (LinearLayout) view
                .findViewById(R.id.linProgressBarWaitInternetMain);
        refreshLayout = (LinearLayout) view
                .findViewById(R.id.linbt_refresh);
        setupRefreshButton();
        progressLayout.setVisibility(View.VISIBLE);

		swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);

		// Get the fragment arguments. The paramenter 'url'
		// determinates this fragment's content.
		Bundle args = getArguments();
		if (args != null) {
            String parameterUrl = args.getString("url");
            // The programmes URL selects the programme grid without swipe refresh. Any other URL
            // selects the video grid with swipe refresh and is kept in tabUrl.
            if (!parameterUrl.equals(getString(R.string.url_programmes))) {
                tabUrl = parameterUrl;
				mainGrid = (GridView) view.findViewById(R.id.list_main);

                mainGrid.setOnScrollListener(this);

                AdapterView.OnItemClickListener itemClickListener = new VideoItemClickListener(this);

                mainGrid.setOnItemClickListener(itemClickListener);

				swipeRefresh.setOnRefreshListener(this);
				swipeRefresh.setColorSchemeResources(R.color.red_light, R.color.White, R.color.red_light,
						R.color.White);
			}
            else {
                programmeGrid = (GridView) view.findViewById(R.id.list_programme);
                programmeGrid.setVisibility(View.VISIBLE);

                programmeGrid.setOnScrollListener(this);

                AdapterView.OnItemClickListener itemClickListener = new ProgrammeItemClickListener(this);

                programmeGrid.setOnItemClickListener(itemClickListener);
            }
		}
	}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before the fragment is resumed, the hint is dropped without calling super and nothing
        // loads. The tab loads the first time it is both resumed and visible.
        if(isResumed()) {
            super.setUserVisibleHint(isVisibleToUser);
            if (isVisibleToUser && !loaded) {
                // A null tabUrl means onViewCreated did not take the video branch, so the tab is
                // treated as the programmes tab.
                if (tabUrl == null) {
                    tabUrl = getString(R.string.url_programmes);
                }
                if (!tabUrl.equals(getString(R.string.url_programmes))) {
                    loadVideoList(getView(), tabUrl);
                } else {
                    // The programmes tab has no pull-to-refresh, so its swipe container is hidden.
                    swipeRefresh.setVisibility(View.GONE);
                    loadProgrammeList(getView(), tabUrl);
                }
            }
        }
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Get the fragment arguments. The paramenter 'url'
		// determinates this fragment's content.
		Bundle args = getArguments();

        // Preloads a page interstitial as soon as a click-ad config exists, so one may be ready by
        // the first item click.
        if(CRApplication.hasClickAdConfig()) {
            loadInterstitialAd();
        }

		if (args != null) {
			// Retrieve the parameter value
			String text = args.getString("url");
			String title = args.getString("title");

            url = text;

            // Only the latest tab loads here, without waiting for setUserVisibleHint.
            if(title.equals(getString(R.string.tab_latest))) {
                loadVideoList(getView(), text);
            }
        }
	}

    /*
     * onRefresh method is invoked when refresh event is fired
     */
    @Override
    public void onRefresh() {
        // RefreshRunnable runs 7000 ms later on this thread's looper and reloads the list from
        // url.
        new Handler().postDelayed(new RefreshRunnable(this), 7000);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if(mainGrid != null) {
                // Loads more when scrolling stops with the last visible item within three of the
                // end, when no page request is running and when nextPage is not empty. With 20
                // items, position 17 or later qualifies.
                if (mainGrid.getLastVisiblePosition() >= mainGrid.getCount() - 3 && loadingMore == false && nextPage.length() != 0) {
                    loadingMore = true;

                    JsonObjectRequest request = buildVideoPageRequest();

                    VolleySingleton.getInstance().addToRequestQueue(request);
                }
            }
            if(programmeGrid != null) {
                // The programme grid uses the same rule and shares loadingMore with the video
                // grid.
                if (programmeGrid.getLastVisiblePosition() >= programmeGrid.getCount() - 3 && loadingMore == false && nextPage.length() != 0) {
                    loadingMore = true;

                    JsonObjectRequest request = buildProgrammePageRequest();

                    VolleySingleton.getInstance().addToRequestQueue(request);
                }
            }
        }
    }
}
