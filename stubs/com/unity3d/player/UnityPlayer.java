// Stand-in for the Unity engine's player (Unity is the host that loads this plug-in; it is not rebuilt here).
// A message to the game's scripts is written to the log under the tag "Unity", so a run shows what Unity received.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
