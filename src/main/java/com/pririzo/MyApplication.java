/*
 * Initializes Umeng analytics once when the process starts, before any activity is created, with
 * the phone device type.
 */
package com.pririzo;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        initAnalytics();
    }

    private void initAnalytics() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
