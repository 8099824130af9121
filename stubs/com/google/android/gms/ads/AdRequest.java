// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): a request is answered later on the main
// looper, loaded, or failed with a network error when the device has no connected network.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

public class AdRequest {
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    void answer(Context context, Runnable loaded, IntConsumer failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // Only connectivity decides the outcome here, unlike the real SDK, whose loads can
            // also fail with no fill.
            if (network != null && network.isConnected()) {
                loaded.run();
            } else {
                failed.accept(ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
