/*
 * Drawer toggle for the navigation fragment. The first time the drawer opens, it stores a flag in
 * default shared preferences saying the user has learned the drawer. Every open or close asks the
 * activity to rebuild its options menu. Both callbacks return early once the fragment is detached,
 * because the fragment then has no activity to use.
 */
package com.calrenix.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
    final NavigationDrawerFragment fragment;

    DrawerToggle(NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout, int contentDescRes,
                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, contentDescRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        if (!fragment.isAdded()) {
            return;
        }

        // Only the first open writes the flag; later opens skip the preference write.
        if (!fragment.userLearnedDrawer) {
            fragment.userLearnedDrawer = true;
            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(fragment.getActivity());
            // commit() writes synchronously, so the flag is stored before the menu is invalidated.
            sp.edit().putBoolean("navigation_drawer_learned", fragment.userLearnedDrawer).commit();
        }

        fragment.getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        if (!fragment.isAdded()) {
            return;
        }
        fragment.getActivity().supportInvalidateOptionsMenu();
    }
}
