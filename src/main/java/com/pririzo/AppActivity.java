/*
 * A concrete Unity activity that answers the bridge calls forwarded by UBridge. It delegates ad
 * requests to Ads and forwards lifecycle events both to Ads and to the Umeng MobclickAgent. Init
 * runs from BaseActivity.onCreate. Many of its answers are fixed: interstitials always report as
 * available, and the banner, sign-in and tracking calls do nothing.
 */
package com.pririzo;

import android.os.Handler;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AppActivity extends BaseActivity
{
    /**
     * These return constants whatever arguments they are given.
     */
    public static boolean CanPlayAds(String UniqueKey, int MaxCount)
    {
        return true;
    }

    public static boolean HasNotice()
    {
        return false;
    }

    public static int GetMaxPlayVideoTimes()
    {
        return -1;
    }

    public static void OpenNotice()
    {
    }

    @Override
    protected void Init()
    {
        // Sent before any ad exists, so Unity gets the same callback that a closed rewarded video
        // produces.
        SendMessageToUnity("callback_didHideAdWithTag", "");

        Ads.init(AppActivity.this);
    }

    @Override
    public String GetChannel()
    {
        return "android_vigame";
    }

    @Override
    public boolean IsIncentivizedAdAvailableForTag(String location)
    {
        return Ads.isIncentReady();
    }

    @Override
    public boolean IsInterstitialAdAvailableForTag(String location)
    {
        // Always true; if no interstitial is loaded or the 20 s gap has not passed, the later show
        // simply does nothing.
        return true;
    }

    @Override
    public void ShowIncentivizedAdForTag(String location)
    {
        Ads.showVideoAds();
    }

    @Override
    public void ShowInterstitialAdForTag(String location)
    {
        // The show runs 1 s later on this thread's looper, and Ads then applies its own throttle.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Ads.showInterstitial();
            }
        }, 1000);
    }

    @Override
    public void ShowBanner(boolean on, String pos)
    {
    }

    @Override
    public void HideBanner()
    {
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Ads.onStart(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        Ads.onStop(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Ads.onPause(this);

        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Ads.onResume(this);

        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy()
    {
        // Ads are torn down before super.onDestroy, while the activity is still alive.
        Ads.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public void QuitApp()
    {
        Ads.exitGame();
    }

    @Override
    public void GameSignin()
    {

    }

    @Override
    public void Track(String event)
    {

    }

    @Override
    public void Track(String event, String v)
    {

    }

    @Override
    public void Track(String event, HashMap attributes)
    {

    }
}
