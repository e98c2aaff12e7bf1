/*
 * Channel adapter that forwards Activity lifecycle callbacks to the CCPaySdk singleton and logs
 * each one under a tag built from the configured channel name. onApplicationInit must run first:
 * it sets TAG and stores the Context that getResId uses, and onDestroy clears that Context again.
 * Every resume also asks the SDK to show its privacy agreement dialog, and a refusal makes
 * SdkAdapter report a successful exit.
 */
package com.quicksdk.apiadapter.chongchong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccsdk.OnPrivacyAgreementListener;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

/**
 * 渠道实现需求接口。在Activity对应的方法中被调用。
 */
public class ActivityAdapter implements IActivityAdapter {

    /**
     * Empty until onApplicationInit runs; the other adapters copy this value into their own tag
     * fields when they are created.
     */
    public static String TAG = "";

    /**
     * Static and shared by every getResId call; it is null before onApplicationInit and after
     * onDestroy.
     */
    private static Context mContext;

    public static ActivityAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance lazily under the JVM's class-initialisation guarantee.
     */
    private static class AdapterHolder {
        private static ActivityAdapter adapter = new ActivityAdapter();
    }

    //Application 初始化
    public void onApplicationInit(Context context) {

        mContext = context;
        // String concatenation turns a null config value into the text "null", so the tag is never
        // null after this line.
        TAG = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        Log.i(TAG, "onApplicationInit");
    }

    //Activity 销毁
    public void onDestroy(Activity activity) {
        mContext = null;
        Log.i(TAG, "onDestroy");
        CCPaySdk.getInstance().onDestroy(activity);

    }

    //Activity 创建
    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
        CCPaySdk.getInstance().onCreate(activity);

    }

    //Activity 开始	
    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    //Activity 停止	
    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
        CCPaySdk.getInstance().onStop(activity);

    }

    //Activity 暂停
    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
        CCPaySdk.getInstance().onPause(activity);

    }

    //Activity 重启	
    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
        CCPaySdk.getInstance().onRestart(activity);

    }

    //Activity 唤醒
    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
        CCPaySdk.getInstance().onResume(activity);

        // This runs on every onResume, so the dialog is requested each time the activity comes
        // back to the foreground; the SDK decides whether it actually appears.
        showPrivacyDialog(activity);//弹出用户隐私政策协议框
    }

    private void showPrivacyDialog(final Activity activity) {
        Log.d(TAG, "showPrivacyDialog");
        CCPaySdk.getInstance().showDlgPrivacyAgreement(activity, new OnPrivacyAgreementListener() {
            @Override
            public void onAgree() {
                Log.d(TAG, "showPrivacyDialog == Agree");

            }

            @Override
            public void onDisagree() {
                // A refusal ends the game through SdkAdapter.exitSuccessed, not through a failure
                // report.
                Log.d(TAG, "showPrivacyDialog == Disagree");
                //退出游戏
                SdkAdapter.getInstance().exitSuccessed();
            }
        });
    }

    //Activity 收到新的 Intent
    public void onNewIntent(Intent activity) {
        Log.i(TAG, "onNewIntent");

    }

    //onActivityResult
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
        CCPaySdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static int getResId(String name, String defType) {
        // Looks up a resource ID by name and type in the app's own package; getIdentifier returns
        // 0 when nothing matches, and mContext must already be set.
        return mContext.getResources().getIdentifier(name, defType, mContext.getPackageName());
    }

}
