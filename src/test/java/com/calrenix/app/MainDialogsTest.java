/*
 * Covers MainActivity's dialogs: the popup message, counted per start in the preference
 * popup_print_count, the offer to launch another app when it is installed, and the confirm on
 * back. ShadowDialog keeps every dialog shown during a test, so its counts add up across the
 * several starts within one test.
 */
package com.calrenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(ApiRunner.class)
public class MainDialogsTest {

    /** Starts the main screen and waits for it to have read the popup message as the n-th start. */
    static MainActivity startMain(int start) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling for Constants.DEFAULT_LIMIT lets delayed work posted during start run before the
        // counter is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Constants.DEFAULT_LIMIT, TimeUnit.MILLISECONDS);
        // The stored count is text, so start is compared as a string; each call starts a new
        // activity and the count grows by one per start.
        Host.runUntil(() -> String.valueOf(start).equals(new PreferenceStore().getValue(main, "popup_print_count")));
        return main;
    }

    @Test
    public void popupShowsOnTheFirstStartAndEveryThirdAndYesOpensTheRedirect() throws Exception {
        startMain(1);
        // The shown totals 1, 1 and 2 after starts one, two and three mean starts one and three
        // show the popup and start two does not.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        startMain(2);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        MainActivity main = startMain(3);
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Nouveautés", shadowOf(popup).getTitle().toString());
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Yes on the popup opens the message's redirect as an ACTION_VIEW intent on its link.
        Intent redirect = Host.nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, redirect.getAction());
        assertEquals("http://video.example/grille", redirect.getDataString());

        // This message has no redirect field, so its yes button starts nothing even after the
        // looper runs.
        new PopupMessageListener(main).onResponse(new JSONObject(
                "{\"active\": true, \"frequency\": 1, \"title\": \"Info\", \"message\": \"m\", \"yes\": \"Voir\", \"no\": \"Non\"}"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void withTheNewAppInstalledYesLaunchesItAndClosesThisOne() throws Exception {
        ComponentName newApp = new ComponentName("com.yamatele.app", "com.yamatele.app.MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering the activity together with a launcher filter makes the package manager
        // report the other app as launchable, which brings up the offer at start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(newApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(newApp, launcher);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Nouvelle application", shadowOf(offer).getTitle().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals("com.yamatele.app", Host.nextStarted(main).getComponent().getPackageName());
        // Yes both starts the other app and finishes this activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void backAsksAndYesClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();

        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.leave_app_title), shadowOf(ask).getTitle().toString());
        // Back alone only asks; the activity finishes only after yes is clicked and the looper has
        // run.
        assertFalse(main.isFinishing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
