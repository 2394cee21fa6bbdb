/*
 * Gson type token that supplies the AndroidMessage type for the popup listener's fromJson call.
 */
package com.calrenix.app;

import com.google.gson.reflect.TypeToken;
import com.calrenix.app.json.AndroidMessage;

class PopupMessageTypeToken extends TypeToken<AndroidMessage> {
    final PopupMessageListener owner;

    PopupMessageTypeToken(PopupMessageListener owner) {
        this.owner = owner;
    }
}
