/*
 * Shows one video passed in the launching intent, either through a MediaPlayer drawing on a
 * SurfaceView or, when the item's youtube field is anything but the string "false", through an
 * iframe page loaded into a WebView. For native playback, onCreate registers this activity as the
 * surface callback, and surfaceCreated then calls startPlayback, which prepares the player
 * asynchronously and picks the fullscreen or windowed layout from the display rotation. The
 * VideoPlayerControl methods expose that player to TouchController. enterFullscreen and
 * exitFullscreen are also driven by onConfigurationChanged and toggleFullScreen. onCreate also
 * fills the metadata views, may add a banner, registers a screen on/off receiver and adds a
 * related-videos fragment, and onDestroy tears these down.
 */
package com.calrenix.app;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.calrenix.app.json.AdsConfigItem;
import com.calrenix.app.json.VideoListItem;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class VideoActivity extends ActionBarActivity implements SurfaceHolder.Callback, VideoPlayerControl {
    /**
     * Holder of surfaceView, stored by onCreate; startPlayback hands it to each new MediaPlayer as
     * its display.
     */
    private SurfaceHolder surfaceHolder;

    VideoListItem videoItem;
    /**
     * Created in startPlayback and set back to null by releaseMediaPlayer; every control method
     * checks it for null, so they do nothing before the surface exists or after release.
     */
    MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private DisplayMetrics displayMetrics;

    private TextView viewCountView, dateView;
    TextView titleView, suggestionsView;
    ProgressBar progressBar = null;

    /**
     * The same instance is registered for both screen-on and screen-off in onCreate, and
     * unregistered once in onDestroy.
     */
    private BroadcastReceiver screenReceiver;

    WebView webView;
    /**
     * Set false for native playback, and set true only when the delayed embed load actually runs.
     */
    private boolean webPlaybackEnabled;
    View suggestionsFooter;

    RelativeLayout adContainer;
    FrameLayout targetView;

    /**
     * getBufferPercentage returns this value unchanged.
     */
    public int playbackState;
    /**
     * True after enterFullscreen and false after exitFullscreen; isFullScreen and toggleFullScreen
     * read it.
     */
    boolean fullscreen;


    /***** WebView video  *******/
    FrameLayout videoSurfaceContainer;
    AudioManager audioManager;
    /**
     * Passed to every requestAudioFocus call in start(); its callback has an empty body, so focus
     * changes after the grant are not acted on.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener =
                new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                    }
    };

    TouchController touchController;

    /**
     * Created only on the WebView path; onBackPressed calls it whenever customView is non-null.
     */
    private FullscreenChromeClient chromeClient;
    WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * When non-null, onBackPressed hides it through chromeClient instead of finishing the
     * activity.
     */
    View customView;


    /******* AdInMob *********/
    private InterstitialAd interstitialAd;
    /**
     * Created only when the banner roll succeeds, which is why onDestroy checks it for null.
     */
    private AdView bannerAd;

    /*******************/
    @SuppressLint("NewApi")
	private static Point getScreenSize(Display d) {
        // Display.getSize exists only from API level 13; on older platforms the call throws
        // NoSuchMethodError and the deprecated getWidth/getHeight fill the point instead, in
        // pixels either way.
        Point p = new Point();
        try {
        	d.getSize(p);
        } catch (NoSuchMethodError e) {
            p.x = d.getWidth();
            p.y = d.getHeight();
        }
        return p;
    }


    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the default time zone and returns DateUtils' phrase
     * for its distance from now, with minimum resolution 0 so even very short spans keep their
     * finest unit. If parsing fails the error is logged and startDate keeps its initial value, the
     * current time, so the span is measured from now to now.
     */
    private String formatRelativeTime(String time) {

        String relativeTime;
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = new Date();

        try {
			startDate = sdf.parse(time);
        } catch (ParseException e) {
        	Log.e("tag", e.getMessage());
        }

        Date currentDate = new Date();

		relativeTime = DateUtils.getRelativeTimeSpanString(startDate.getTime(), currentDate.getTime(), 0).toString();

		
		return relativeTime;
    }



    /**
     * Nothing is built unless a click-ad config exists; only then is the banner config read and
     * rolled for. The interstitial created here is stored in the field but this method does not
     * display it.
     */
    private void loadAds() {

        AdsConfigItem clickAdConfig = CRApplication.getClickAdConfig();

        if (clickAdConfig != null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(clickAdConfig.getId());


            AdsConfigItem bannerAdConfig = CRApplication.getBannerAdConfig();
            // nextInt(101) yields 0 to 100, and the banner wins when the roll is below the
            // frequency. Example: frequency 30 lets rolls 0 to 29 through, 30 of 101 values, about
            // 30%; frequency 0 never shows a banner and anything above 100 always does.
            int roll = (new Random()).nextInt(100 + 1);

            if (roll < bannerAdConfig.getFrequency()) { // the ad drop the dice and won
                bannerAd = new AdView(this);
                bannerAd.setAdUnitId(bannerAdConfig.getId());
                bannerAd.setAdSize(AdSize.BANNER);
                bannerAd.setAdListener(new AdLoadListener(this));

                AdRequest adRequest = new AdRequest.Builder().build();

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
                lp.addRule( RelativeLayout.CENTER_HORIZONTAL );

                // The container is made visible here only when a banner is added, but
                // exitFullscreen later sets it visible regardless.
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView( bannerAd, lp );

                bannerAd.loadAd(adRequest);
            }
        }
    }

    /**
     * The null check plus the reset to null mean a second call does nothing; startPlayback and
     * onDestroy rely on that.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            Log.e("SERVER","---releaseMediaPlayer-------");
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Called from surfaceCreated, so surfaceHolder has a live surface when the new player is bound
     * to it. Preparation is asynchronous, and what happens once it finishes is up to
     * MediaPreparedListener, with errors going to MediaErrorListener. Setup exceptions are only
     * printed, leaving the activity with no playing video.
     */
    final void startPlayback() {
        try {
        	
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            releaseMediaPlayer();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // On this path the item's video field is parsed as a URI; on the WebView path the same
            // field is treated as a YouTube id by buildEmbedHtml.
            mediaPlayer.setDataSource(VideoActivity.this, Uri.parse(videoItem.getVideo()));

            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
            mediaPlayer.setOnErrorListener(new MediaErrorListener(this));

            // Rotation 90 or 270 means the device is turned sideways, so fullscreen is entered; 0,
            // 180 or any other value leaves it.
            switch (display.getRotation()) {
                case Surface.ROTATION_0:
                    exitFullscreen();
                    break;
                case Surface.ROTATION_90:
                    enterFullscreen();
                    break;
                case Surface.ROTATION_180:
                    exitFullscreen();
                    break;
                case Surface.ROTATION_270:
                    enterFullscreen();
                    break;
                default:
                    exitFullscreen();
                    break;
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) { 
            e.printStackTrace(); 
        } catch (IllegalStateException e) { 
            e.printStackTrace(); 
        } catch (IOException e){ 
            e.printStackTrace(); 
        }
    }

    /**
     * Hides the action bar, title and ad container, sizes the surface to the whole screen in
     * pixels and sets FLAG_FULLSCREEN to hide the status bar. The cast requires surfaceView's
     * parent to be a FrameLayout; otherwise it throws ClassCastException.
     */
    private void enterFullscreen() {
    	
    	displayMetrics = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

    	final Display display = getWindowManager().getDefaultDisplay();
    	
    	getSupportActionBar().hide();

    	titleView.setVisibility(View.GONE);
    	adContainer.setVisibility(View.GONE);

        FrameLayout.LayoutParams surfaceParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        Point screenSize = getScreenSize(display);

        surfaceParams.width = screenSize.x;
        surfaceParams.height = screenSize.y;

    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	
    	surfaceView.setLayoutParams(surfaceParams);

        fullscreen = true;
    }

    /**
     * Restores the bars and views and sizes the surface to full width with a 400:222 aspect.
     * Example: a 1080-pixel-wide screen gives 1080*222/400 = 599 after integer division.
     * buildEmbedHtml uses the same ratio, so both players take the same portrait height.
     */
    private void exitFullscreen() {
    	
    	displayMetrics = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

    	final Display display = getWindowManager().getDefaultDisplay();
    	
    	FrameLayout.LayoutParams surfaceParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
    	
        getSupportActionBar().show();
        Point screenSize = getScreenSize(display);
        surfaceParams.width=screenSize.x;
        surfaceParams.height=surfaceParams.width*222/400;
    	surfaceParams.topMargin=0;

    	titleView.setVisibility(View.VISIBLE);
    	adContainer.setVisibility(View.VISIBLE);
    	
    	surfaceView.setLayoutParams(surfaceParams);

    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        fullscreen = false;
    }


    /**********************************************************/

    /******* Embeded player  *******/
    public String buildEmbedHtml(String youtubeId) {
        // Builds a minimal page holding a YouTube iframe sized in density-independent units.
        // Example: 1080 px wide at density 3.0 gives height 599 px, so the iframe is 360.0 wide
        // and 599/3 + 20 ≈ 219.67 high, the 20 being added on top of the 222/400 ratio. Uri.encode
        // percent-escapes the id, so quotes or slashes in it cannot close the attribute or change
        // the path.
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int width  = outMetrics.widthPixels;
        int height = (width * 222) / 400;

        float density = outMetrics.density;
        float scaledWidth  = width / density;
        float scaledHeight = (height / density) + 20;

        String html = "<html><body style='margin:0;padding:0;'>";
        html += "<iframe width=\"" + scaledWidth  + "\" ";
                 html += "height=\"" + scaledHeight + "\" ";
                 html += "src=\"http://www.youtube.com/embed/" + Uri.encode(youtubeId) + "?rel=0&autoplay=1\" ";
                 html += "frameborder=\"0\" allowfullscreen>";
                 html += "</iframe>";

        html += "</body></html>";

        return html;
    }

    /******* VideoPlayerControl ********/
    @Override
    public void seekTo(int milliseconds) {
        if (mediaPlayer != null) mediaPlayer.seekTo(milliseconds);
    }

    /**
     * Pausing and seeking in both directions are always reported as supported, whatever state the
     * player is in.
     */
    @Override
    public boolean canPause() {return true;}
    @Override
    public boolean canSeekBackward() {return true;}
    @Override
    public boolean canSeekForward() {return true;}
    /**
     * Always returns 0 rather than querying mediaPlayer.
     */
    @Override
    public int getAudioSessionId() {return 0;}

    @Override
    public int getCurrentPosition() {
    	return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() { return playbackState; }

    @Override
    public boolean isPlaying() {
        return (mediaPlayer != null && mediaPlayer.isPlaying());
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    /**
     * Audio focus is requested on every call, even when mediaPlayer is null; playback starts only
     * if the request was granted, otherwise the call does nothing.
     */
    @Override
    public void start() {
        // Request audio focus for playback
        int result = audioManager.requestAudioFocus(
                audioFocusListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request transient focus, other apps may duck.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);

        if (mediaPlayer != null && result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mediaPlayer.start();
        }
    }

    @Override
    public boolean isFullScreen() { return fullscreen; }

    /**
     * Besides switching the layout, this locks the orientation to match, so later device rotation
     * no longer switches the mode by itself.
     */
    @Override
    public void toggleFullScreen() {
    	if (fullscreen) {
	        exitFullscreen();
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	} else {
	        enterFullscreen();
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	}
    }

    /**
     * While the WebView's custom fullscreen view is showing, back dismisses it through the chrome
     * client; otherwise the activity finishes directly.
     */
    @Override
    public void onBackPressed() {
        if (customView != null) {
            chromeClient.onHideCustomView();
        } else {
            finish();
        }
    }

    /**
     * Landscape enters fullscreen and portrait leaves it; any other orientation value leaves the
     * layout unchanged. This runs on the WebView path too, where surfaceView is hidden but still
     * resized.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullscreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitFullscreen();
        }
    }

    /**
     * The whole setup runs inside one try block: any exception shows an "Error" toast and skips
     * every remaining step, including receiver registration and the fragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_video);
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            // The item must arrive as a serializable extra under "VideoListItem"; if it is
            // missing, the first dereference below throws and setup ends in the catch.
            videoItem = (VideoListItem) getIntent().getSerializableExtra("VideoListItem");

            progressBar = (ProgressBar) findViewById(R.id.progressbar);
            progressBar.setVisibility(View.VISIBLE);

            Typeface face = Typeface.createFromAsset(getAssets(),"fonts/Economica-Bold.ttf");


            viewCountView = (TextView) findViewById(R.id.video_nb_view);
            viewCountView.setTypeface(face);
            dateView = (TextView) findViewById(R.id.video_date);
            viewCountView.setText(videoItem.getViews() + " vues");
            dateView.setTypeface(face);

            // The date string must match formatRelativeTime's pattern; a mismatch yields a span
            // measured from now.
            String relativeTime = formatRelativeTime(videoItem.getDate_added());
            dateView.setText(relativeTime);


            surfaceView = (SurfaceView) findViewById(R.id.videoSurface);
            titleView = (TextView) findViewById(R.id.video_title);
            suggestionsView = (TextView) findViewById(R.id.suggestions);
            suggestionsFooter = findViewById(R.id.suggestions_foot);
            webView = (WebView) findViewById(R.id.webView_youtube);

            // Ad Admob
            adContainer = (RelativeLayout) findViewById(R.id.adPlaceHolder);


            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            // Before Honeycomb a SurfaceView used for video had to be declared push-buffers; later
            // versions set this automatically.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            // Registering this activity as the callback is what lets surfaceCreated start native
            // playback.
            surfaceHolder.addCallback(this);
            this.surfaceHolder = surfaceHolder;

            touchController = new TouchController(this);

            videoItem = (VideoListItem) getIntent().getSerializableExtra("VideoListItem");


            // Only the exact string "false" selects native playback; any other value, including a
            // differently cased one, takes the WebView path.
            if (videoItem.getYoutube().equals("false")) {

                webPlaybackEnabled = false;
                webView.setVisibility(View.GONE);

            } else {

                surfaceView.setVisibility(View.GONE);
                // The WebView path starts locked to portrait.
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                WebSettings webSettings = webView.getSettings();
                // JavaScript is needed for the embedded YouTube iframe player to run.
                webSettings.setJavaScriptEnabled(true);

                videoSurfaceContainer = (FrameLayout) findViewById(R.id.videoSurfaceContainer);
                targetView = (FrameLayout) findViewById(R.id.target_view);

                chromeClient = new FullscreenChromeClient(this);

                webView.setWebChromeClient(chromeClient);

                // Load the embedded player after a short delay
                new Handler().postDelayed(new Runnable() {
                    // The Handler is bound to the looper of the thread running onCreate, the main
                    // thread, so this runs on the UI thread 50 ms later; webPlaybackEnabled turns
                    // true only at that point.
                    @Override
                    public void run() {
                        webPlaybackEnabled = true;


                        // Embedded YouTube video.
                        String html = buildEmbedHtml(videoItem.getVideo());
                        // With a null base URL the page is loaded as about:blank, and the HTML is
                        // passed as UTF-8 text.
                        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                }, 50);

            }

            titleView.setText(videoItem.getTitle());
            titleView.setTypeface(face);
            suggestionsView.setTypeface(face);

            screenReceiver = new ScreenStateReceiver(this);

            loadAds();


            // Two registrations of one receiver instance, so the single unregisterReceiver in
            // onDestroy removes both.
            registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
            registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            RelatedTabsFragment newFragment = new RelatedTabsFragment();

            // The current item goes into a Bundle under "currentVideo" for the related-tabs
            // fragment, which the transaction calls then place in the video_content_fragment
            // container.
            Bundle args = new Bundle();
            args.putSerializable("currentVideo", videoItem);
            newFragment.setArguments(args);

            ft.replace(R.id.video_content_fragment, newFragment);
            ft.commit();

        } catch (Exception e) {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video, menu);
        return true;
    }

    /**
     * Teardown order is WebView, player, banner, receiver. An IllegalArgumentException, which
     * unregisterReceiver throws for a receiver that was never registered, is caught, and
     * super.onDestroy always runs through finally.
     */
    @Override
    public void onDestroy() {
        try {
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
            }

            releaseMediaPlayer();

            if (bannerAd != null) {
                bannerAd.removeAllViews();
                bannerAd.destroy();
            }

            unregisterReceiver(screenReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // WebView.onPause is invoked through reflection so the code also runs where that
            // method is not public. Any failure, including a null webView, is caught and printed,
            // and the player pause below is then skipped.
            WebView.class.getMethod("onPause").invoke(webView);
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Every touch that reaches the activity is reported to touchController; returning false leaves
     * the event unconsumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchController.onTouch();
    	
        return false;
    }

    /**
     * A ready surface is the trigger for native playback, and each creation builds a new player
     * through startPlayback.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        startPlayback();
    }

    @SuppressWarnings("deprecation")
	@Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {}

    /**
     * The player is not released here; startPlayback releases it when the surface comes back, and
     * onDestroy at the end.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {}

}
