/*
 * Helpers shared by the tests and UnityHost: they start the app from its launcher intent, move the
 * main looper's clock, cut the network and read log lines by tag. The log is the only channel read
 * back: Unity messages appear under "Unity", and the ad and analytics classes log under their own
 * tags.
 */
package com.pririzo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** Starts the app as the launcher does, lets time pass, and reads the log as Unity and the ads see it. */
class Game {
    static ActivityController<AppActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The intent is resolved from the manifest, so the activity the launcher would open is the
        // one that starts; setup then runs create, start and resume.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(AppActivity.class, launcher).setup();
    }

    /** Takes the device off the network; the answer puts it back on. */
    static Runnable offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network every later ad request fails with code 2. The returned runnable
        // restores the network info saved before.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        return () -> Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
    }

    static void play(long millis) {
        // Moves the clock forward by millis and runs every task due by then; zero runs only the
        // tasks already due.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static List<String> unity() {
        return log("Unity");
    }
}
