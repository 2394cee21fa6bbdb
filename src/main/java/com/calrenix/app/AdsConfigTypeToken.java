package com.calrenix.app;

import com.google.b.c.a;
import com.calrenix.app.json.AdsConfigItem;

import java.util.List;

/**
 * Type token for List<AdsConfigItem>.
 */
class AdsConfigTypeToken extends a<List<AdsConfigItem>> {
    final AdsConfigResponse response;

    AdsConfigTypeToken(final AdsConfigResponse response) {
        this.response = response;
    }
}
