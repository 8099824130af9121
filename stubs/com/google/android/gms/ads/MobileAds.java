// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): set-up is logged; a rewarded video, once
// loaded, plays at once when shown: opened, started, completed, rewarded, closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    private static final String TAG = "MobileAds";

    public static void initialize(Context context, String applicationId) {
        Log.d(TAG, "initialize " + applicationId);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideo(context);
    }

    private static class RewardedVideo implements RewardedVideoAd {
        private final Context context;
        private RewardedVideoAdListener listener;
        private boolean loaded;

        RewardedVideo(Context context) {
            this.context = context;
        }

        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        /**
         * The ad unit id is ignored in this stub, unlike the real rewarded video, which loads ads
         * for that unit.
         */
        public void loadAd(String adUnitId, AdRequest request) {
            request.answer(context, () -> {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }, listener::onRewardedVideoAdFailedToLoad);
        }

        public boolean isLoaded() {
            return loaded;
        }

        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem() {
                public String getType() {
                    return "reward";
                }

                public int getAmount() {
                    return 1;
                }
            });
            listener.onRewardedVideoAdClosed();
        }

        public void pause(Context context) {
            Log.d(TAG, "rewarded video pause");
        }

        public void resume(Context context) {
            Log.d(TAG, "rewarded video resume");
        }

        public void destroy(Context context) {
            loaded = false;
            Log.d(TAG, "rewarded video destroy");
        }
    }
}
