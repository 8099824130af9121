/*
 * Checks the rewarded video from a failed load with the network off at launch, through a retry
 * once the network is back, to a show. The show sends Unity its show, complete and hide messages
 * at once, after the hide sent at launch. A new video is available again within two seconds.
 */
package com.pririzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
    @Test
    public void failedLoadIsRetriedThenVideoPlaysRewardsAndReloads() {
        Runnable online = Game.offline();
        Game.launch();
        Game.play(5000);
        assertTrue(Game.log("crazyAds").contains("AdmobVideo: onRewardedVideoAdFailedToLoad, 2"));
        assertFalse(UBridge.IsIncentivizedAdAvailableForTag("shop"));

        online.run();
        Game.play(7900);
        assertFalse(UBridge.IsIncentivizedAdAvailableForTag("shop"));
        Game.play(100);
        // The retried load lands exactly 8000 ms after the network returns: not at 7900, but at
        // 8000.
        assertTrue(UBridge.IsIncentivizedAdAvailableForTag("shop"));

        UBridge.ShowIncentivizedAdForTag("shop");
        assertEquals(List.of("__yhapplication__.callback_didHideAdWithTag()", "__yhapplication__.callback_didShowAdWithTag()",
                "__yhapplication__.callback_didCompleteAdWithTag()", "__yhapplication__.callback_didHideAdWithTag()"), Game.unity());
        assertFalse(UBridge.IsIncentivizedAdAvailableForTag("shop"));
        Game.play(2000);
        assertTrue(UBridge.IsIncentivizedAdAvailableForTag("shop"));
    }
}
