/*
 * Checks the interstitial's retries and pacing with the network off at launch. The first load
 * fails with code 2, and a load succeeds once the network is back. A show request opens the ad one
 * second later, and only once twenty seconds have passed since the last ad opened.
 */
package com.pririzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    @Test
    public void failedLoadIsRetriedThenOneShowsOnceTwentySecondsHavePassedSinceTheLastAd() {
        Runnable online = Game.offline();
        Game.launch();
        Game.play(4000);
        assertTrue(Game.log("crazyAds").contains("Interstitial::onAdFailedToLoad, 2"));

        online.run();
        Game.play(8000);
        assertTrue(Game.log("crazyAds").contains("Interstitial::onAdLoaded"));

        Game.play(8000);
        UBridge.ShowInterstitialAdForTag("level");
        Game.play(999);
        assertEquals(0, opened());
        // The ad opens exactly 1000 ms after the request, not at 999.
        Game.play(1);
        assertEquals(1, opened());
        assertTrue(Game.log("crazyAds").contains("Interstitial::onAdClosed"));

        Game.play(18000);
        UBridge.ShowInterstitialAdForTag("level");
        Game.play(1000);
        // The request made 18000 ms after the last ad comes due at 19000 ms and is refused. The
        // next, made at 19000 ms, comes due at 20000 ms and opens, so the gap is checked when the
        // delayed show runs.
        assertEquals(1, opened());
        UBridge.ShowInterstitialAdForTag("level");
        Game.play(1000);
        assertEquals(2, opened());
    }

    private static int opened() {
        return Collections.frequency(Game.log("crazyAds"), "Interstitial::onAdOpened");
    }
}
