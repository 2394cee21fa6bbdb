package com.calrenix.app;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes string values in the default shared preferences.
 */
public class PreferenceStore {

    /**
     * @return The stored value, or null when unset
     */
    public String getValue(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public void setValue(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }
}
