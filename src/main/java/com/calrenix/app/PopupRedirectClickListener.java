package com.calrenix.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.calrenix.app.json.AndroidMessage;

/**
 * Opens the message's redirect URL in whatever app handles viewing it.
 */
class PopupRedirectClickListener implements DialogInterface.OnClickListener {
    final PopupMessageListener owner;
    final AndroidMessage message;

    PopupRedirectClickListener(PopupMessageListener owner, AndroidMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = message.getUrl_redirect();
        // A null URL makes parse throw, and no handler makes startActivity throw; either leaves
        // the app as it is.
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            owner.activity.startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
