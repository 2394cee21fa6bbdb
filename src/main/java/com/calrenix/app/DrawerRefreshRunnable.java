/*
 * Runnable that, when run, brings the fragment's drawer toggle icon in line with the drawer's
 * current open or closed state.
 */
package com.calrenix.app;

class DrawerRefreshRunnable implements Runnable {
    final NavigationDrawerFragment fragment;

    DrawerRefreshRunnable(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.drawerToggle.syncState();
    }
}
