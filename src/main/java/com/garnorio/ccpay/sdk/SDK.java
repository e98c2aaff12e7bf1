/*
 * Holds one process-wide session. init stores the Application and the manifest keys. login and
 * logout replace the user, phone and auth state together, and keep ApiClient's token and CCPaySdk
 * in step. isLogin and getUserId look only at the user field.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.request.ApiClient;
import com.garnorio.ccpay.utils.AppHelper;
import com.garnorio.ccsdk.SdkUser;

/**
 * The SDK's session state: the game's keys from the manifest, the logged-in user and the user's auth state.
 */
public class SDK {

    private static final SDK instance = new SDK();

    private Application application;
    private int appId;
    private String developerKey;
    private SdkUser user;
    private String phone;
    private EntityAuthBean entityAuthBean = new EntityAuthBean();

    public static SDK getInstance() {
        return instance;
    }

    void init(Application app) {
        application = app;
        appId = AppHelper.getAppId(app);
        developerKey = AppHelper.getDeveloperKey(app);
    }

    public Application getApplication() {
        return application;
    }

    public int getAppId() {
        return appId;
    }

    public String getDeveloper_key() {
        return developerKey;
    }

    public String getSdkVersionPkg() {
        return "com.garnorio.pay.sdk.lion";
    }

    public int getSdkVersionCode() {
        return 1;
    }

    public String getSdkVersionName() {
        return "1.0";
    }

    public String getUserId() {
        // Returns an empty string, not null, when no one is logged in.
        return user == null ? "" : user.uid;
    }

    public SdkUser getUser() {
        return user;
    }

    public boolean isLogin() {
        return user != null;
    }

    public String getPhone() {
        return phone;
    }

    public void updatePhone(String phone) {
        this.phone = phone;
    }

    public EntityAuthBean getEntityAuthBean() {
        return entityAuthBean;
    }

    void login(SdkUser user) {
        this.user = user;
        phone = user.phone;
        // A fresh EntityAuthBean keeps the previous user's auth state from carrying over to this
        // user.
        entityAuthBean = new EntityAuthBean();
        // The token is set before onLogin, so requests started from there carry this user's token.
        ApiClient.getInstance().setToken(user.getToken());
        CCPaySdk.getInstance().onLogin();
    }

    public void logout(Activity activity) {
        // A second logout, or one before any login, does nothing and skips CCPaySdk.onLogout.
        if (user == null) {
            return;
        }
        user = null;
        phone = null;
        entityAuthBean = new EntityAuthBean();
        ApiClient.getInstance().clearToken();
        CCPaySdk.getInstance().onLogout(activity);
    }

    public void bindPhone(Activity activity) {
        // Opens the bind flow only when no phone is known; if a phone is set, the call does
        // nothing.
        if (TextUtils.isEmpty(phone)) {
            CCPaySdk.getInstance().bindPhone(activity);
        }
    }
}
