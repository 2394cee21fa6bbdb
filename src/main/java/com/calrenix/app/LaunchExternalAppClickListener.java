/*
 * Dialog button that asks the package manager for the launch Intent of a fixed package name and
 * starts it. It then finishes the main activity so the main activity leaves the back stack.
 */
package com.calrenix.app;

import android.content.DialogInterface;
import android.content.Intent;

class LaunchExternalAppClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    LaunchExternalAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.yamatele.app");
        activity.startActivity(launchIntent);
        activity.finish();
    }
}
