/*
 * Holds the static entry points that Unity calls into Java; each one forwards to the activity
 * registered by Start. BaseActivity.onCreate calls Start, and until then sBaseActivity is null, so
 * any call throws NullPointerException. Only one activity is held, and each new onCreate replaces
 * it.
 */
package com.pririzo;

import java.util.HashMap;

public class UBridge
{
    /**
     * The target of every forwarding call; it is overwritten each time Start runs.
     */
    static BaseActivity sBaseActivity;

    public static void Start(BaseActivity activity)
    {
        sBaseActivity = activity;
    }

    public static boolean IsLeaderboardSupported()
    {
        return sBaseActivity.IsLeaderboardSupported();
    }

    public static void ShowLeaderboard()
    {
        sBaseActivity.ShowLeaderboard();
    }

    public static void ReportScoreToLeaderboard(long _score , String _leaderboardId)
    {
        sBaseActivity.ReportScoreToLeaderboard(_score , _leaderboardId);
    }

    public static void QuitApp()
    {
        sBaseActivity.QuitApp();
    }

    public static void RateByUrl()
    {
        sBaseActivity.RateByUrl();
    }

    public static void SendEmail(String _subject , String _filename , String _text)
    {
        sBaseActivity.SendEmail(_subject , _filename , _text);
    }

    public static void RequestBuy(String sku)
    {
        sBaseActivity.RequestBuy(sku);
    }

    public static void GameSignin()
    {
        sBaseActivity.GameSignin();
    }

    public static String GetUDID()
    {
        return sBaseActivity.GetUDID();
    }

    public static void Share(String msg)
    {
        sBaseActivity.Share(msg);
    }

    public static void ShowBanner(boolean on, String pos)
    {
        sBaseActivity.ShowBanner(on, pos);
    }
    public static void HideBanner()
    {
        sBaseActivity.HideBanner();
    }

    public static boolean IsIncentivizedAdAvailableForTag(String location)
    {
        return sBaseActivity.IsIncentivizedAdAvailableForTag(location);
    }

    public static boolean IsInterstitialAdAvailableForTag(String location)
    {
        return sBaseActivity.IsInterstitialAdAvailableForTag(location);
    }

    public static void ShowIncentivizedAdForTag(String location)
    {
        sBaseActivity.ShowIncentivizedAdForTag(location);
    }

    public static void ShowInterstitialAdForTag(String location)
    {
        sBaseActivity.ShowInterstitialAdForTag(location);
    }

    // Parameters come as a comma-separated list of alternating keys and values
    public static void AnalyticsCustom(String keyword , String params){
        if (params != null && !params.isEmpty())
        {
            // Example: "level,3,mode" splits into three items, so level maps to 3 and mode, which
            // has no partner, maps to "". A repeated key keeps its last value. split drops
            // trailing empty items, so "a,1," gives the same map as "a,1". A value that contains a
            // comma cannot be passed.
            HashMap<String , String> m = new HashMap<>();
            String[] strs = params.split(",");
            int len = strs.length;
            for(int i = 0; i < len; i += 2)
            {
                m.put(strs[i] , i + 1 < len ? strs[i+1] : "");
            }
            sBaseActivity.Track(keyword , m);
        }
        else
        {
            // Null or empty params go to the single-argument Track with no attributes.
            sBaseActivity.Track(keyword);
        }
    }

    public static void AnalyticsCustomSingleParam(String k , String v)
    {
        sBaseActivity.Track(k ,  v);
    }

    public static String GetChannel()
    {
        return sBaseActivity.GetChannel();
    }
}
