/*
 * Channel adapter for init and exit that reports success to QuickSDK at once. init calls the init
 * notifier's onSuccess, and exit goes straight to exitSuccessed, which tells the exit notifier
 * only when one is registered.
 */
package com.quicksdk.apiadapter.chongchong;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;

/**
 * 渠道初始化与退出。
 */
public class SdkAdapter implements ISdkAdapter {

    private String tag = ActivityAdapter.TAG;

    public static SdkAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    /**
     * The holder class is loaded on the first getInstance call, which builds the single instance
     * then.
     */
    private static class AdapterHolder {
        private static SdkAdapter adapter = new SdkAdapter();
    }

    //初始化
    public void init(Activity activity) {
        Log.d(tag, "init");
        QuickSDK.getInstance().getInitNotifier().onSuccess();
    }

    //退出
    public void exit(Activity activity) {
        Log.d(tag, "exit");
        exitSuccessed();
    }

    public void exitSuccessed() {
        Log.d(tag, "exit success");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    public static void printThrowableInfo(Throwable ex) {
        Log.e(ActivityAdapter.TAG, Log.getStackTraceString(ex));
    }
}
