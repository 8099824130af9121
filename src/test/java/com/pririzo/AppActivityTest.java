/*
 * Robolectric tests of AppActivity that act as the game would. Each test launches the app through
 * Game, calls UBridge's static methods the way Unity scripts do, and lets time pass on the main
 * looper. It then checks the views, the log lines that the ad, analytics and Unity classes write,
 * the intents the activity started and the dialogs it showed.
 */
package com.pririzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void bannerStandsAtTheBottomOfTheContent() {
        AppActivity activity = Game.launch().get();
        // Five seconds lets the banner's ad request be answered; the banner measures zero until it
        // has loaded, so an earlier check would see height 0.
        Game.play(5000);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner's area is taken as the last child added to the content frame.
        ViewGroup area = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        View banner = area.getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertTrue(banner.getHeight() > 0);
        // The banner's bottom sits on the content's bottom edge: with content 800 tall and a 50
        // tall banner at the area's top, the area must start at 750.
        assertEquals(content.getHeight(), area.getTop() + banner.getBottom());
    }

    @Test
    public void purchaseCompletesAtOnce() {
        Game.launch();
        UBridge.RequestBuy("gold_pack");
        List<String> unity = Game.unity();
        // Launch has already sent Unity a message, so only the newest line is checked.
        assertEquals("__yhapplication__.callback_completeTransaction(gold_pack)", unity.get(unity.size() - 1));
    }

    @Test
    public void rateOpensTheAppsStorePage() {
        AppActivity activity = Game.launch().get();
        UBridge.RateByUrl();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The intent must be a VIEW of the app's own store page.
        assertEquals("market://details?id=com.pririzo", intent.getDataString());
    }

    @Test
    public void quitAsksNoStaysMoreGamesOpensTheStoreYesFinishes() {
        AppActivity activity = Game.launch().get();
        // Each step shows a new dialog: negative only closes it, neutral starts a VIEW intent
        // while the activity stays, and only positive finishes the activity.
        AlertDialog dialog = quit(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("EXIT", shadowOf(dialog).getTitle());
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        quit(AlertDialog.BUTTON_NEUTRAL);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", intent.getDataString());
        assertFalse(activity.isFinishing());

        quit(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /**
     * Each call opens a fresh dialog through QuitApp and clicks the newest one. The zero-length
     * play then runs whatever the click posted to the main looper.
     */
    private static AlertDialog quit(int button) {
        UBridge.QuitApp();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        Game.play(0);
        return dialog;
    }

    @Test
    public void deviceIdIsMadeOnceAndKept() {
        Game.launch();
        String id = UBridge.GetUDID();
        // fromString throws unless the id has UUID form, which fails the test.
        UUID.fromString(id);
        assertEquals(id, UBridge.GetUDID());
        // A second launch is a new activity in the same application, so the id must come back from
        // the stored preference.
        Game.launch();
        assertEquals(id, UBridge.GetUDID());
        assertEquals(id, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("_yhudid_", null));
    }

    @Test
    public void lifecycleReachesAdsAndAnalytics() {
        ActivityController<AppActivity> controller = Game.launch();
        Game.play(5000);
        controller.pause().stop().destroy();
        // Chartboost sees each lifecycle step once, in the activity's order.
        assertEquals(List.of("onStart", "onResume", "onPause", "onStop", "onDestroy"), Game.log("Chartboost"));
        assertEquals(List.of("pause", "destroy"), Game.log("AdView"));
        assertTrue(Game.log("MobileAds").containsAll(List.of("rewarded video resume", "rewarded video pause", "rewarded video destroy")));
        List<String> sessions = Game.log("MobclickAgent");
        // Exactly one session: it starts on resume and ends on pause.
        assertEquals(2, sessions.size());
        assertTrue(sessions.get(0).startsWith("session start") && sessions.get(1).startsWith("session end"));
    }

    @Test
    public void analyticsTakesALastKeyWithAnEmptyValue() {
        Game.launch();
        // Nothing is asserted; the test passes as long as a trailing key with an empty value does
        // not throw.
        UBridge.AnalyticsCustom("level_end", "stars,3,boss,");
    }
}
