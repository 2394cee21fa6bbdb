/*
 * Drives the navigation drawer. It owns the ListView of menu categories, tracks the selected
 * position and reports selections to the host activity through PositionListener. The host must
 * call setUp after the fragment exists, because setUp binds the DrawerLayout, configures the
 * action bar and installs a DrawerToggle as the drawer listener. onCreateView starts a MenuLoader
 * whose onMenuLoaded callback fills a fresh MenuItemAdapter. Item clicks reach the private
 * selectItem through its static overload. selectItem updates the check state, calls
 * drawerLayout.closeDrawer and forwards the position to the activity.
 */
package com.calrenix.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calrenix.app.adapter.MenuItemAdapter;
import com.calrenix.app.json.ChannelProgramme;

import java.util.List;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment implements MenuLoadListener{

    /**
     * Set in onAttach from the host activity and cleared in onDetach; selectItem skips the callback while
     * it is null.
     */
    private PositionListener navigationCallbacks;

    ActionBarDrawerToggle drawerToggle;

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private View drawerView;

    /**
     * Starts at 0. It is restored from the bundle in onCreate and written back in onSaveInstanceState under the key
     * selected_navigation_drawer_position.
     */
    private int currentPosition = 0;
    /**
     * True only when onCreate received a non-null bundle. setUp combines it with userLearnedDrawer to
     * decide whether to call drawerLayout.openDrawer.
     */
    private boolean hasSavedState;

    /**
     * Read in onCreate from the default shared preferences key navigation_drawer_learned, and false when
     * that key is absent.
     */
    boolean userLearnedDrawer;
    
    /**
     * Public so MainActivity's onPositionSelected can read its count and items. onMenuLoaded
     * replaces it, so until the menu arrives it is the empty adapter created in onCreate.
     */
    public MenuItemAdapter menuAdapter;

    /**
     * Use ActionBar with compatibility <br>
     * Show the app title in standard navigation mode
     */
    private void setupActionBar(){
    	// Called from onCreateOptionsMenu only when the drawer is open.
    	ActionBar actionBar = getActionBarCompat();
        actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setTitle(R.string.app_name);
    }
    
    private ActionBar getActionBarCompat(){
		return ((ActionBarActivity) getActivity()).getSupportActionBar();
	}
    
    /**
     * Lets the item click listener select a position
     */
    static void selectItem(NavigationDrawerFragment fragment, int position) {
        // Static entry point that takes the fragment explicitly, giving code outside the class a
        // way to reach the private selectItem.
        fragment.selectItem(position);
    }
    
    /**
     * Update view depending on current position
     * @param position
     */
    private void selectItem(int position) {
    	
    	// Each step is null-guarded because the list, layout and callback are assigned by
    	// onCreateView, setUp and onAttach. A call made from onCreate may therefore only record the
    	// position.
    	currentPosition = position;
        if (drawerList != null) {
            drawerList.setItemChecked(position, true);
        }
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerView);
        }
        if (navigationCallbacks != null) {
            // MainActivity ignores position 0, so the selectItem(currentPosition) call in onCreate opens
            // nothing on a fresh start.
            navigationCallbacks.onPositionSelected(position);
        }
    }

    /**
     * Tells if the navigation drawer is opened
     * @return
     */
    public boolean isDrawerOpen() {
        // Returns false until setUp has supplied a layout.
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // drawerView is looked up from the id passed in, so setUp must run after that view exists.
        drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer opens
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        
        ActionBar actionBar = getActionBarCompat();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        
        // ActionBarDrawerToggle ties together the the proper interactions
        // between the navigation drawer and the action bar app icon.
        drawerToggle = new DrawerToggle(
                this,
                getActivity(),
                this.drawerLayout,
                R.drawable.ic_drawer,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );

        // If the user hasn't 'learned' about the drawer, open it to introduce them to the drawer.
        if (!userLearnedDrawer && !hasSavedState) {
            // Called only on a first run with no saved state; a restored fragment, or a user who
            // has learned the drawer, skips it.
            this.drawerLayout.openDrawer(drawerView);
        }

        // Post the refresh task to the drawer layout
        this.drawerLayout.post(new DrawerRefreshRunnable(this));

        // The DrawerRefreshRunnable posted above runs on a later pass of the layout's message
        // queue, after this listener is attached.
        this.drawerLayout.setDrawerListener(drawerToggle);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
    	// Generate layout for the list of menu items
        drawerList = (ListView) inflater.inflate(
                R.layout.fragment_navigation_drawer, container, false);
        
        // Register a listener upon view click
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
        
        // Start the loading of menu items call
		MenuLoader loader = new MenuLoader();
		loader.listener = this;
		// listener is assigned before execute, so the callback target is in place before loading
		// starts.
		loader.execute("http://video.example/api/category/list/");
		
        // Define initial position to home button
        drawerList.setItemChecked(currentPosition, true);
        

        // The inflated ListView is the fragment's whole view; it takes the fragment's id, so
        // onMenuLoaded fills drawerList itself.
        return drawerList;
    }
    
    @Override
    public void onProgress(int progress){

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that is not a PositionListener fails here with a new ClassCastException
            // carrying a fixed message.
            navigationCallbacks = (PositionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // If the drawer is open, show the global app actions in the action bar.
        if (drawerLayout != null && isDrawerOpen()) {
            inflater.inflate(R.menu.global, menu);
            this.setupActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }
    

    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the learned flag and restores the position when a bundle exists. It then creates
        // an empty adapter, so MainActivity's getCount sees 0 instead of a null adapter, and
        // reapplies the selection.
        userLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("navigation_drawer_learned", false);

        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            hasSavedState = true;
        }
        
        this.menuAdapter = new MenuItemAdapter(getActivity(), R.layout.menu_item_list);
        
        selectItem(currentPosition);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves currentPosition so that onCreate can restore it and set hasSavedState.
        savedInstanceState.putInt("selected_navigation_drawer_position", currentPosition);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle sees menu items first; when it consumes one, the superclass onOptionsItemSelected is not called.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can update for the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }
    
	@Override
	public void onMenuLoaded(List<ChannelProgramme> menuItems) {
    	// When done loading the menu items:
    	if (this.isAdded()) { 
    		// The whole update is gated on isAdded(); when it returns false, the loaded items are
    		// dropped.
    		try{		
				// Loop through them
				menuAdapter = new MenuItemAdapter(this.getActivity(), R.layout.menu_item_list);
				// Each load builds a new adapter, so only the latest items are kept and earlier
				// loads never accumulate.
				for(ChannelProgramme menuItem : menuItems){
					// Add item
					menuAdapter.add(menuItem);
				}
				
				// Display the content
				drawerList.setAdapter(menuAdapter);
    		} catch (Exception e){
    			// Any failure, such as a null list view or null menuItems, is printed and
    			// swallowed. setAdapter runs last, so the list view keeps whatever adapter it had.
    			e.printStackTrace();
    		}
		}
	}

    @Override
    public void onDetach() {
        super.onDetach();
        // After onDetach, selectItem calls no longer notify the activity.
        navigationCallbacks = null;
    }

}
