/*
 * Covers VideoActivity: the video's details, playback through MediaPlayer or an embed page, the
 * related tabs with the interstitial before the next video, the banner, fullscreen on rotation,
 * touch controls and pause on screen off. Helpers read a video straight from the API's data file
 * and open VideoActivity with it as a serializable extra. For file playback they give
 * ShadowMediaPlayer the media info and fire the surface callbacks by hand. tab selects a page of
 * the video screen's pager and finds its VideoFragment by title.
 */
package com.calrenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.calrenix.app.json.VideoListItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(ApiRunner.class)
public class VideoTest {

    /** The video of the API's data with this uid. */
    static VideoListItem video(String uid) throws IOException {
        // try-with-resources closes the reader; the loop returns the first video whose uid
        // matches, parsed with Gson into a VideoListItem, and reaches the error only when none
        // does.
        try (FileReader data = new FileReader(stub.ApiServer.DATA_FILE)) {
            for (JsonElement video : JsonParser.parseReader(data).getAsJsonObject().getAsJsonArray("videos")) {
                if (video.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                    return new Gson().fromJson(video, VideoListItem.class);
                }
            }
        }
        throw new AssertionError("no video " + uid);
    }

    static ActivityController<VideoActivity> open(VideoListItem item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class);
        // Same extra key that the intents checked below carry when one video screen opens another.
        intent.putExtra("VideoListItem", item);
        return Robolectric.buildActivity(VideoActivity.class, intent).setup();
    }

    /** Opens a video played from its file, with the surface made and the player prepared. */
    static VideoActivity openPlaying(VideoListItem item) {
        // ShadowMediaPlayer prepares only sources it has media info for; here the duration is
        // 60000 ms and the preparation delay 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(item.getVideo())),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        VideoActivity activity = open(item).get();
        SurfaceView surface = (SurfaceView) activity.findViewById(R.id.videoSurface);
        // The fake holder does not call back by itself, so every registered callback is given
        // surfaceCreated, and the test waits until the activity reports playing.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        Host.runUntil(activity::isPlaying);
        return activity;
    }

    static VideoFragment tab(VideoActivity activity, int position) {
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.video_content_fragment);
        ViewPager pager = (ViewPager) tabs.getView().findViewById(R.id.viewpager);
        // Selecting the page first makes its fragment load; the fragment is then matched by its
        // title argument, as Host.homeTab does for the home tabs.
        pager.setCurrentItem(position);
        String title = pager.getAdapter().getPageTitle(position).toString();
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getString("title").equals(title)) {
                return (VideoFragment) page;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    @Test
    public void showsTheVideoAndPlaysItsFileThroughMediaPlayer() throws Exception {
        VideoListItem item = video("v01");
        VideoActivity activity = openPlaying(item);

        assertEquals(item.getTitle(), ((TextView) activity.findViewById(R.id.video_title)).getText().toString());
        // The count label adds " vues" to the views number; the date label is a relative time span
        // built from date_added in yyyy-MM-dd HH:mm:ss.
        assertEquals(item.getViews() + " vues", ((TextView) activity.findViewById(R.id.video_nb_view)).getText().toString());
        long added = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.getDate_added()).getTime();
        assertEquals(DateUtils.getRelativeTimeSpanString(added, System.currentTimeMillis(), 0).toString(),
                ((TextView) activity.findViewById(R.id.video_date)).getText().toString());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // A file video shows neither the progress bar nor the web view.
        assertEquals(View.GONE, activity.webView.getVisibility());

        MediaPlayer first = activity.mediaPlayer;
        SurfaceView surface = (SurfaceView) activity.findViewById(R.id.videoSurface);
        // Destroying and recreating the surface leaves the first player in the END state, and
        // playback then resumes.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(surface.getHolder());
            callback.surfaceCreated(surface.getHolder());
        }
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        Host.runUntil(activity::isPlaying);
    }

    @Test
    public void playsAYoutubeVideoThroughTheEmbedPage() throws Exception {
        VideoActivity activity = open(video("v02")).get();
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);

        String page = shadowOf(activity.webView).getLastLoadDataWithBaseURL().data;
        // v02 plays through an embed page loaded as HTML into the web view, with the video surface
        // hidden.
        assertTrue(page, page.contains("http://www.youtube.com/embed/yt000000002?"));
        assertEquals(View.GONE, activity.findViewById(R.id.videoSurface).getVisibility());

        WebChromeClient engine = shadowOf(activity.webView).getWebChromeClient();
        // Progress below 100 shows the progress bar; at 100 it hides.
        engine.onProgressChanged(activity.webView, 60);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        engine.onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void relatedTabsFillAndATapOpensTheVideoAfterTheInterstitialInsteadOfThisOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen keeps the latest list as a JSON string in CRApplication.latestEntries;
        // its first entry is expected at position 8 of the same-programme tab.
        Host.runUntil(() -> CRApplication.latestEntries != null);
        VideoListItem newest = new Gson().fromJson(new org.json.JSONArray(CRApplication.latestEntries).get(0).toString(), VideoListItem.class);
        CRApplication.setClickAdConfig(Host.adsAlways("page-interstitial"));
        ActivityController<VideoActivity> first = open(video("v01"));
        VideoActivity activity = first.get();

        VideoFragment sameProgramme = tab(activity, 0);
        // Positions checked in the twelve: v06 at 1 and 7, programme 1 at 5, v01 at 6 and the
        // newest latest video at 8.
        Host.runUntil(() -> sameProgramme.adapter != null && sameProgramme.adapter.getCount() == 12);
        assertEquals("v06", sameProgramme.adapter.getItem(1).getUid());
        assertEquals("1", sameProgramme.adapter.getItem(5).getChannelProgramme().getId());
        assertEquals("v01", sameProgramme.adapter.getItem(6).getUid());
        assertEquals("v06", sameProgramme.adapter.getItem(7).getUid());
        assertEquals(newest.getUid(), sameProgramme.adapter.getItem(8).getUid());

        VideoFragment related = tab(activity, 1);
        Host.runUntil(() -> related.adapter != null && related.adapter.getCount() == 12);
        assertEquals("v05", related.adapter.getItem(0).getUid());

        related.gridView.performItemClick(null, 0, 0);
        // With the click config always winning, a tap on a related video uses the interstitial;
        // the activity finishes, and the intent it leaves carries v05 rather than reopening v01.
        assertFalse(VideoFragment.interstitial.isLoaded());
        Host.runUntil(activity::isFinishing);
        Intent next = Host.nextStarted(activity);
        assertEquals("v05", ((VideoListItem) next.getSerializableExtra("VideoListItem")).getUid());

        // VideoFragment.interstitial is static, so it outlives the first activity torn down here;
        // a tap on the second screen must still use the ad and then start another VideoActivity.
        first.pause().stop().destroy();
        VideoActivity second = Host.start(next);
        VideoFragment secondRelated = tab(second, 1);
        Host.runUntil(() -> secondRelated.adapter != null && secondRelated.adapter.getCount() == 12);
        secondRelated.gridView.performItemClick(null, 0, 0);
        assertFalse(VideoFragment.interstitial.isLoaded());
        Host.runUntil(second::isFinishing);
        assertEquals(VideoActivity.class.getName(), Host.nextStarted(second).getComponent().getClassName());
    }

    @Test
    public void theBannerConfigPlacesABannerAndAFailedLoadHidesIt() throws Exception {
        CRApplication.setClickAdConfig(Host.adsAlways("page-interstitial"));
        CRApplication.setBannerAdConfig(Host.adsAlways("video-banner"));
        VideoActivity activity = open(video("v01")).get();

        // A banner config places an AdView as the container's first child; its listener, read by
        // reflection, is given a failure, after which the container is hidden.
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
        AdView banner = (AdView) activity.adContainer.getChildAt(0);
        AdListener service = ReflectionHelpers.getField(banner, "adListener");
        service.onAdFailedToLoad(0);
        assertEquals(View.GONE, activity.adContainer.getVisibility());
    }

    @Test
    public void relatedListTakesAtMostTwelveFromTheServerAndRepeatsTheFirstTwo() throws Exception {
        VideoActivity activity = open(video("v02")).get();
        VideoFragment sameProgramme = tab(activity, 0);
        StringBuilder entries = new StringBuilder();
        for (int i = 1; i <= 14; i++) {
            entries.append(i > 1 ? "," : "").append("{\"uid\": \"r").append(i).append("\", \"title\": \"t\"}");
        }
        // Fourteen entries r1 to r14 go straight to the listener: only the first twelve are kept,
        // and r1 and r2 are appended again, 12 + 2 = 14 items.
        new RelatedVideosListener(sameProgramme, sameProgramme.getView())
                .onResponse(new JSONObject("{\"entries\": [" + entries + "]}"));

        assertEquals(14, sameProgramme.adapter.getCount());
        assertEquals("r12", sameProgramme.adapter.getItem(11).getUid());
        assertEquals("r1", sameProgramme.adapter.getItem(12).getUid());
        assertEquals("r2", sameProgramme.adapter.getItem(13).getUid());
    }

    @Test
    public void landscapeEntersFullscreenAndPortraitLeavesIt() throws Exception {
        ActivityController<VideoActivity> controller = open(video("v01"));
        VideoActivity activity = controller.get();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Landscape turns fullscreen on and hides the action bar and the title; the portrait
        // change below brings the title back.
        controller.configurationChange(landscape);
        assertTrue(activity.isFullScreen());
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(View.GONE, activity.titleView.getVisibility());

        Configuration portrait = new Configuration(landscape);
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(portrait);
        assertFalse(activity.isFullScreen());
        assertEquals(View.VISIBLE, activity.titleView.getVisibility());
    }

    @Test
    public void aTouchShowsControlsThatDriveThePlayerAndScreenOffPauses() throws Exception {
        VideoActivity activity = openPlaying(video("v01"));
        // The controls view does not exist until the first touch creates it.
        assertNull(activity.touchController.controls);
        activity.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, activity.touchController.controls.getVisibility());

        // The play/pause button toggles playback and the fullscreen button switches fullscreen on;
        // after TouchController.HIDE_DELAY_MS of idle time the controls hide.
        activity.touchController.playPauseButton.performClick();
        assertFalse(activity.isPlaying());
        activity.touchController.playPauseButton.performClick();
        assertTrue(activity.isPlaying());
        activity.touchController.fullscreenButton.performClick();
        assertTrue(activity.isFullScreen());
        shadowOf(Looper.getMainLooper()).idleFor(TouchController.HIDE_DELAY_MS, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.touchController.controls.getVisibility());

        // The screen-off broadcast is delivered once the looper runs, and it pauses playback.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isPlaying());
    }
}
