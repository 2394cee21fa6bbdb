/*
 * Handles the popup-message JSON. Gson turns it into an AndroidMessage, and when that message is
 * active a persisted print counter is incremented. An alert dialog appears on the first count and
 * on every count divisible by the message's frequency. The yes button opens the message's redirect
 * through PopupRedirectClickListener; the no button just dismisses. Any exception from parsing,
 * the stored counter or the dialog is printed and swallowed, so a bad response shows nothing.
 */
package com.calrenix.app;

import android.app.AlertDialog;

import com.calrenix.app.json.AndroidMessage;

import java.lang.reflect.Type;

import org.json.JSONObject;

class PopupMessageListener implements com.android.volley.Response.Listener<JSONObject> {
    final MainActivity activity;

    PopupMessageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Create collection type
            Type collectionType = new PopupMessageTypeToken(this).getType();

            // Configure Gson
            com.google.gson.Gson gson = new com.google.gson.Gson();

            // Convert String with the JSON message
            AndroidMessage androidMessage = gson.fromJson(response.toString(), collectionType);

            // If enabled
            if (androidMessage.isActive()) {

                // load saved value or 0
                int printCount = 0;
                PreferenceStore prefs = new PreferenceStore();
                String count = prefs.getValue(activity.getApplicationContext(), "popup_print_count");
                if(count != null) {
                    // Integer.valueOf throws on a non-numeric stored value, which jumps to the
                    // catch below before the counter is saved.
                    printCount = Integer.valueOf(count);
                }

                // increment and save
                prefs.setValue(activity.getApplicationContext(), "popup_print_count", String.valueOf(++printCount));

                // Only first time or if remainder is 0
                if ((printCount == 1) || ((printCount % androidMessage.getFrequency()) == 0)) {
                    // Example with frequency 3: counts 1, 3, 6 and 9 reach this dialog, while
                    // counts 2, 4 and 5 do not. The count is saved before this check.
                    AlertDialog.Builder adb = new AlertDialog.Builder(activity);
                    adb.setIcon(android.R.drawable.ic_dialog_alert);
                    adb.setTitle(androidMessage.getTitle());
                    adb.setMessage(androidMessage.getMessage());
                    adb.setPositiveButton(androidMessage.getYes(), new PopupRedirectClickListener(this, androidMessage));
                    adb.setNegativeButton(androidMessage.getNo(), null);
                    adb.show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
