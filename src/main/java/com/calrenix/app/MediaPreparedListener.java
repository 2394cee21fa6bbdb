/*
 * Waits until MediaPlayer has finished preparing the video, then hides the activity's spinner and
 * starts playback through the activity's own start method.
 */
package com.calrenix.app;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Starts playback once the video is prepared.
 */
class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoActivity activity;

    MediaPreparedListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.progressBar.setVisibility(View.GONE);
        activity.start();
    }
}
