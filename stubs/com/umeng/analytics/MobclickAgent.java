// Small replacement for Umeng's session analytics (its SDK is not served here): each session is logged,
// with how long it lasted when it is paused.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static long resumedAt;

    public static void onResume(Context context) {
        resumedAt = SystemClock.elapsedRealtime();
        Log.i(TAG, "session start: " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "session end: " + context.getClass().getSimpleName() + ", " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
    }
}
