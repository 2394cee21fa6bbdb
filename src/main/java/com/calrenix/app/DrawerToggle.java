package com.calrenix.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.a;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Records the first drawer opening and refreshes the menu on open and close.
 */
class DrawerToggle extends a {
    final NavigationDrawerFragment fragment;

    DrawerToggle(NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout, int contentDescRes,
                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, contentDescRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.fragment = fragment;
    }

    @Override
    public void a(View drawerView) {
        super.a(drawerView);
        // Skips work when detached, since the host activity is needed.
        if (!fragment.f()) {
            return;
        }

        // Saved once so the drawer is not shown open again on later launches.
        if (!fragment.drawerLearned) {
            fragment.drawerLearned = true;
            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(fragment.c());
            sp.edit().putBoolean("navigation_drawer_learned", fragment.drawerLearned).commit();
        }

        fragment.c().supportInvalidateOptionsMenu();
    }

    @Override
    public void b(View drawerView) {
        super.b(drawerView);
        if (!fragment.f()) {
            return;
        }
        fragment.c().supportInvalidateOptionsMenu();
    }
}
