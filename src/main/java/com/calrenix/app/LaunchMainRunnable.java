/*
 * Runnable that starts MainActivity from the first screen, then finishes the first screen so Back
 * does not return to it.
 */
package com.calrenix.app;

import android.content.Intent;

class LaunchMainRunnable implements Runnable {
    final FirstScreenActivity activity;

    LaunchMainRunnable(FirstScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
