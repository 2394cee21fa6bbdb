package com.calrenix.app;

import com.google.b.c.a;
import com.calrenix.app.json.AndroidMessage;

/**
 * Captures the message type for Gson.
 */
class PopupMessageTypeToken extends a<AndroidMessage> {
    final PopupMessageListener owner;

    PopupMessageTypeToken(PopupMessageListener owner) {
        this.owner = owner;
    }
}
