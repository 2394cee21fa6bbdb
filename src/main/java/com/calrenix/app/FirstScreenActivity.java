package com.calrenix.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher screen: opens the main screen after a short delay.
 */
public class FirstScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().postDelayed(new LaunchMainRunnable(this), Constants.DEFAULT_LIMIT);
    }
}
