/*
 * Runnable that, when run, makes the main activity load its message configuration.
 */
package com.calrenix.app;

class MainStartRunnable implements Runnable {
    final MainActivity activity;

    MainStartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadMessageConfig();
    }
}
