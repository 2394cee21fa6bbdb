/*
 * Checks CRApplication's ad rules with no screen open. It covers which click counts show an
 * interstitial or a click ad, how AdsConfigResponse stores configs by type, and the reload entry
 * MenuLoader builds when there are no categories.
 */
package com.calrenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrenix.app.json.AdsConfigItem;
import com.calrenix.app.json.ChannelProgramme;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(ApiRunner.class)
public class RulesTest {

    /**
     * Frequency 50 with a chosen click_between_ads; the type decides which config slot the item
     * fits.
     */
    static AdsConfigItem config(String type, String id, int clickBetweenAds) {
        AdsConfigItem config = new AdsConfigItem();
        config.setType(type);
        config.setId(id);
        config.setFrequency(50);
        config.setClick_between_ads(clickBetweenAds);
        return config;
    }

    @Test
    public void adsShowOnTheFirstClickThenOnMultiplesOfTheirConfig() {
        // With no configs set, click one shows both kinds of ad and click two shows neither.
        CRApplication.incrementClickCount();
        assertTrue(CRApplication.shouldShowInterstitial());
        assertTrue(CRApplication.shouldShowClickAd());

        CRApplication.incrementClickCount();
        assertFalse(CRApplication.shouldShowInterstitial());
        assertFalse(CRApplication.shouldShowClickAd());

        // Setting only the click config does not make the interstitial show at count 2.
        CRApplication.setClickAdConfig(config("interstitial_page", "p", 5));
        assertFalse(CRApplication.shouldShowInterstitial());
        // Worked count: two more clicks make 4, a multiple of the main config's 4, so only the
        // interstitial shows; at 5, a multiple of 5, only the click ad shows; at 6 neither does.
        CRApplication.setMainAdConfig(config("interstitial_home", "h", 4));
        CRApplication.incrementClickCount();
        CRApplication.incrementClickCount();
        assertTrue(CRApplication.shouldShowInterstitial());
        assertFalse(CRApplication.shouldShowClickAd());
        CRApplication.incrementClickCount();
        assertFalse(CRApplication.shouldShowInterstitial());
        assertTrue(CRApplication.shouldShowClickAd());
        CRApplication.incrementClickCount();
        assertFalse(CRApplication.shouldShowClickAd());
    }

    @Test
    public void adsConfigsAreStoredByTypeAndTheLastOfATypeWins() throws Exception {
        String rest = ", \"frequency\": 50, \"click_between_ads\": 3}";
        // Five entries: banner, video, interstitial_home and two interstitial_page; p2 comes last
        // and replaces p1, and the video entry fills none of the three slots read here.
        new AdsConfigResponse((CRApplication) RuntimeEnvironment.getApplication()).onResponse(new JSONObject(
                "{\"entries\": [{\"type\": \"banner\", \"id\": \"b\"" + rest + ", {\"type\": \"video\", \"id\": \"v\"" + rest
                        + ", {\"type\": \"interstitial_home\", \"id\": \"h\"" + rest + ", {\"type\": \"interstitial_page\", \"id\": \"p1\"" + rest
                        + ", {\"type\": \"interstitial_page\", \"id\": \"p2\"" + rest + "]}"));

        assertEquals("h", CRApplication.getMainAdConfig().getId());
        assertEquals("p2", CRApplication.getClickAdConfig().getId());
        assertEquals("b", CRApplication.getBannerAdConfig().getId());
    }

    @Test
    public void aMenuWithoutCategoriesOffersToReload() {
        // A category URL with no categories still yields a one-item menu whose only entry,
        // Recharger, offers to reload.
        List<ChannelProgramme> menu = new MenuLoader().buildMenu("http://video.example/api/category/none/");

        assertEquals(1, menu.size());
        assertEquals("Recharger", menu.get(0).getTitle());
    }
}
