/*
 * Application subclass that hands each application-level hook to CCPaySdk. The base context is
 * passed on during attachBaseContext, the SDK is initialised after the framework's onCreate,
 * configuration changes are forwarded after super, and termination is forwarded as well.
 */
package com.quicksdk.apiadapter.chongchong;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.garnorio.ccpay.sdk.CCPaySdk;

public class ChannelApplication extends Application {

    @Override

    public void onCreate() {

        super.onCreate();
        Log.e("channel", "执行 虫虫  application  onCreate");
        //初始化SDK
        CCPaySdk.getInstance().onCreate(this);


    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super, so the base context is already attached when the SDK receives both
        // contexts.
        CCPaySdk.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CCPaySdk.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        CCPaySdk.getInstance().onTerminate();
    }
}
