/*
 * Subclasses Gson's TypeToken so the full generic type List<AdsConfigItem> survives erasure and
 * can be passed to Gson.fromJson in AdsConfigResponse.
 */
package com.calrenix.app;

import com.google.gson.reflect.TypeToken;
import com.calrenix.app.json.AdsConfigItem;

import java.util.List;

class AdsConfigTypeToken extends TypeToken<List<AdsConfigItem>> {
    final AdsConfigResponse response;

    AdsConfigTypeToken(final AdsConfigResponse response) {
        this.response = response;
    }
}
