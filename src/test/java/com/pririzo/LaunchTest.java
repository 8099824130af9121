/*
 * Checks that the launcher starts MyApplication and AppActivity, and that launch sends Unity one
 * message. The interstitial loads exactly 4000 ms after launch, and the rewarded video becomes
 * available between 4000 and 5000 ms.
 */
package com.pririzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherStartsTheAppTellsUnityAndSetsUpAds() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertEquals(AppActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage("com.pririzo").getComponent().getClassName());

        AppActivity activity = Game.launch().get();
        assertTrue(activity.isResumed());
        assertEquals(List.of("__yhapplication__.callback_didHideAdWithTag()"), Game.unity());

        Game.play(3900);
        assertFalse(Game.log("crazyAds").contains("Interstitial::onAdLoaded"));
        Game.play(100);
        assertTrue(Game.log("crazyAds").contains("Interstitial::onAdLoaded"));
        assertFalse(UBridge.IsIncentivizedAdAvailableForTag("main"));
        Game.play(1000);
        assertTrue(UBridge.IsIncentivizedAdAvailableForTag("main"));
    }
}
