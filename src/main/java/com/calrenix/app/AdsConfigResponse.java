/*
 * Receives the ad configuration JSON from a Volley request and passes each entry to the matching
 * static setter on CRApplication. Gson parses the "entries" array from its string form into
 * AdsConfigItem objects. Each item's type string then picks the home interstitial, page
 * interstitial or banner slot.
 */
package com.calrenix.app;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.calrenix.app.json.AdsConfigItem;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class AdsConfigResponse implements Response.Listener<JSONObject> {
    final CRApplication application;

    AdsConfigResponse(final CRApplication application) {
        this.application = application;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Parse the result in the List<AdsConfigItem>
            Type listType = new AdsConfigTypeToken(this).getType();
            Gson gson = new Gson();

            // A missing "entries" key or malformed JSON throws here and is caught below, so no
            // setter runs for that response.
            List<AdsConfigItem> adsList = gson.fromJson(response.get("entries").toString(), listType);
            // Entries are handled in list order, and an entry whose type matches none of the three
            // strings is skipped.
            for (AdsConfigItem item : adsList) {
                if (item.getType().equals("interstitial_home")) {
                    CRApplication.setMainAdConfig(item);
                }else if (item.getType().equals("interstitial_page")) {
                    CRApplication.setClickAdConfig(item);
                } else if (item.getType().equals("banner")) {
                    CRApplication.setBannerAdConfig(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
