/*
 * Reports a MediaPlayer error to the user by hiding the activity's spinner and showing a short
 * toast, whatever the error codes are and without retrying.
 */
package com.calrenix.app;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

/**
 * Tells the user that the video cannot be played.
 */
class MediaErrorListener implements MediaPlayer.OnErrorListener {
    final VideoActivity activity;

    MediaErrorListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.video_error, Toast.LENGTH_SHORT).show();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
