/*
 * Handles taps on the navigation drawer list. Position 0 relaunches the hosting activity; any
 * other position is selected through the fragment and highlighted in the menu adapter.
 */
package com.calrenix.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final NavigationDrawerFragment fragment;

    DrawerItemClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // If Home
        if (position == 0) {
            // Finishes the activity, then starts it again with the Intent that originally launched
            // it.
            fragment.getActivity().finish();
            Intent intent = fragment.getActivity().getIntent();
            fragment.startActivity(intent);
        } else {
            NavigationDrawerFragment.selectItem(fragment, position);
            fragment.menuAdapter.setSelectedPosition(position);
            fragment.menuAdapter.notifyDataSetChanged();
        }
    }
}
