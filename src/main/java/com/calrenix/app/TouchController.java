/*
 * Shows a row of play/pause and fullscreen buttons over the video each time onTouch is called, and
 * hides it three seconds after the latest call. The row is built on the first call and added to
 * the frame that holds the video surface. Button clicks act on the activity as a
 * VideoPlayerControl and then call onTouch again, which restarts the hide timer.
 */
package com.calrenix.app;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Shows play/pause and fullscreen buttons over the video on each touch, and hides them a few
 * seconds after the last one.
 */
class TouchController implements View.OnClickListener, Runnable {
    /**
     * Milliseconds the controls stay visible after the last touch or click.
     */
    static final int HIDE_DELAY_MS = 3000;

    final VideoActivity activity;
    final VideoPlayerControl player;
    private final Handler handler = new Handler();
    LinearLayout controls;
    Button playPauseButton, fullscreenButton;

    TouchController(VideoActivity activity) {
        this.activity = activity;
        // The activity serves as the player, so it must implement VideoPlayerControl; both fields
        // refer to the same object.
        this.player = activity;
    }

    void onTouch() {
        if (controls == null) {
            controls = new LinearLayout(activity);
            playPauseButton = new Button(activity);
            playPauseButton.setOnClickListener(this);
            fullscreenButton = new Button(activity);
            fullscreenButton.setText(R.string.fullscreen);
            fullscreenButton.setOnClickListener(this);
            controls.addView(playPauseButton);
            controls.addView(fullscreenButton);
            // The parent of videoSurface must be a FrameLayout, or this cast throws.
            FrameLayout videoFrame = (FrameLayout) activity.findViewById(R.id.videoSurface).getParent();
            videoFrame.addView(controls, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        // The label follows the current state: while the video plays, the button offers pause.
        playPauseButton.setText(player.isPlaying() ? R.string.pause : R.string.play);
        controls.setVisibility(View.VISIBLE);
        // Only the latest touch counts. For example, touches at 0 ms and at 2000 ms hide the row
        // at 5000 ms.
        handler.removeCallbacks(this);
        handler.postDelayed(this, HIDE_DELAY_MS);
    }

    @Override
    public void onClick(View button) {
        if (button == playPauseButton) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        } else {
            // Any view other than the play/pause button is taken as the fullscreen button, since
            // only these two use this listener.
            player.toggleFullScreen();
        }
        onTouch();
    }

    @Override
    public void run() {
        // run is posted only after the row exists.
        controls.setVisibility(View.GONE);
    }
}
