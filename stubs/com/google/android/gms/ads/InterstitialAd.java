// Stand-in for Google Mobile Ads' interstitial (an ad service, not rebuilt here): show of a loaded ad opens
// and closes it at once, and it is no longer loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * The unit id is ignored here, unlike the real InterstitialAd, which throws on loadAd without
     * one.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        request.answer(context, () -> {
            loading = false;
            loaded = true;
            listener.onAdLoaded();
        }, errorCode -> {
            loading = false;
            listener.onAdFailedToLoad(errorCode);
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
