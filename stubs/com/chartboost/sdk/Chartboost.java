// Stand-in for the Chartboost ad SDK (an ad service, not rebuilt here): each lifecycle call is only logged.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
    private static final String TAG = "Chartboost";

    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }
}
