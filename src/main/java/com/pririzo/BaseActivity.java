/*
 * The Unity activity base that every UBridge call reaches. onCreate registers the activity with
 * UBridge and then calls the subclass's Init, so bridge calls made during Init already resolve.
 * The defaults are no-ops or fixed answers. Purchases report success at once, GetUDID returns a
 * random ID that persists across launches, and SendMessageToUnity is the one route back into the
 * game.
 */
package com.pririzo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.UUID;

public abstract class BaseActivity extends UnityPlayerActivity
{
    /**
     * Caches the ID in memory after the first GetUDID call.
     */
    private String identity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Registered before Init so the bridge is live during subclass setup.
        UBridge.Start(this);
        Init();
    }

    //游戏是否支持排行榜功能
    public boolean IsLeaderboardSupported()
    {
        return false;
    }

    //跳转到相应平台的排行榜
    public void ShowLeaderboard()
    {

    }

    //提交分数到排行榜
    public void ReportScoreToLeaderboard(long _score , String _leaderboardId)
    {

    }

    //退出游戏
    public void QuitApp()
    {

    }

    //跳到商店5星评价
    public void RateByUrl()
    {
        Ads.rateGame();
    }

    //发送Email
    public void SendEmail(String _subject , String _filename , String _text)
    {

    }

    //请求购买,这边都是立即返回成功
    public void RequestBuy(String sku)
    {
        // Echoes the sku straight back as a completed transaction, with no store involved.
        SendMessageToUnity("callback_completeTransaction", sku);
    }

    //用游戏账号登陆
    public abstract void GameSignin();

    /**
     * Looks in three places in order: the in-memory cache, then the stored preference, then a new
     * random UUID written with apply, which is asynchronous. After a fresh install or cleared app
     * data a new ID is generated; later launches read the stored one.
     */
    public String GetUDID()
    {
        if (identity == null)
        {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            identity = sp.getString("_yhudid_", null);
            if (identity == null)
            {
                identity = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("_yhudid_", identity);
                editor.apply();
            }
        }
        return identity;
    }

    public String GetMetaString(String _keyname)
    {
        // The same text for any key.
        return "not found!";
    }

    //统计接口
    public abstract void Track(String event);

    public abstract void Track(String event, String v);

    public abstract void Track(String event, HashMap attributes);

    //分享
    public void Share(String msg)
    {

    }

    //显示横幅广告
    public abstract void ShowBanner(boolean on, String pos);

    //隐藏广告
    public abstract void HideBanner();

    //判断激励视频
    public abstract boolean IsIncentivizedAdAvailableForTag(String location);


    //判断插屏
    public abstract boolean IsInterstitialAdAvailableForTag(String location);

    //播放一个激励视频
    public abstract void ShowIncentivizedAdForTag(String location);


    //播放一个插屏
    public abstract void ShowInterstitialAdForTag(String location);


    //init,游戏初始化时调用
    protected abstract void Init();

    //获取渠道号
    public abstract String GetChannel();

    //通知ＵＮＩＴＹ
    public void SendMessageToUnity(String _function, String _message)
    {
        // Calls the method named by _function on the Unity object named "__yhapplication__",
        // passing _message as its single string argument.
        UnityPlayer.UnitySendMessage("__yhapplication__", _function, _message);
    }
}
