package com.calrenix.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Pauses the video when the screen goes off and starts it again when it comes on.
 */
class ScreenStateReceiver extends BroadcastReceiver {
    final VideoActivity activity;

    ScreenStateReceiver(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            activity.pause();
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            activity.start();
        }
    }
}
