// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): the carrier one-key sign-in service.
// init and the phone pre-fetch answer 1022 (the pre-fetch only when the device knows its own number);
// openLoginAuth opens the stand-in auth page (view.ShanYanOneKeyActivity), which answers 1000 with the token
// "flash:<the device's phone number>" on its login button and 1011 on back.
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

import java.lang.ref.WeakReference;

public class OneKeyLoginManager {

    public static final int CODE_OK = 1022;
    public static final int CODE_AUTH_OK = 1000;
    public static final int CODE_BACK = 1011;
    public static final int CODE_FAIL = 1023;

    private static final OneKeyLoginManager instance = new OneKeyLoginManager();

    private Context context;
    private boolean debug;
    private ShanYanUIConfig portraitConfig;
    private ShanYanUIConfig landscapeConfig;
    private OneKeyLoginListener loginListener;
    private WeakReference<Activity> authPage = new WeakReference<Activity>(null);

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void init(Context context, String appId, InitListener listener) {
        this.context = context.getApplicationContext();
        listener.getInitStatus(CODE_OK, "{\"appId\":\"" + appId + "\"}");
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (context == null) {
            listener.getPhoneInfoStatus(CODE_FAIL, "not initialised");
        } else if (TextUtils.isEmpty(getPhoneNumber())) {
            listener.getPhoneInfoStatus(CODE_FAIL, "no phone number on this device");
        } else {
            listener.getPhoneInfoStatus(CODE_OK, "{\"telecom\":\"CMCC\"}");
        }
    }

    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    public void openLoginAuth(boolean finishOnClick, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (context == null || TextUtils.isEmpty(getPhoneNumber())) {
            openListener.getOpenLoginAuthStatus(CODE_FAIL, "no phone number on this device");
            return;
        }
        this.loginListener = loginListener;
        context.startActivity(new Intent(context, ShanYanOneKeyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        openListener.getOpenLoginAuthStatus(CODE_AUTH_OK, "{}");
    }

    public void finishAuthActivity() {
        Activity page = authPage.get();
        if (page != null) {
            page.finish();
        }
        authPage.clear();
    }

    public void setLoadingVisibility(boolean visible) {
        Activity page = authPage.get();
        ShanYanUIConfig config = getConfig(page);
        if (config != null && config.loadingView != null) {
            config.loadingView.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    /** The config of the page's orientation (the portrait one when no landscape one is set). */
    public ShanYanUIConfig getConfig(Context page) {
        if (page != null && landscapeConfig != null
                && page.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            return landscapeConfig;
        }
        return portraitConfig;
    }

    /** Called by the auth page when it opens. */
    public void onPageCreated(Activity page) {
        authPage = new WeakReference<Activity>(page);
    }

    /** The auth page's answer: the login button (token) or back. */
    public void onPageResult(int code, String result) {
        if (loginListener != null) {
            loginListener.getOneKeyLoginStatus(code, result);
        }
    }

    /** The device's own phone number as the carrier knows it ("" when unknown). */
    public String getPhoneNumber() {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = manager == null ? null : manager.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }
}
