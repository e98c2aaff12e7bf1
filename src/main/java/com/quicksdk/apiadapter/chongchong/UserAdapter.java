/*
 * Bridges QuickSDK's user calls to CCPaySdk. login registers a logout listener and starts the
 * channel login; on success the SdkUser's uid, name and token are copied into a UserInfo, which is
 * kept and passed to the login notifier. getUserInfo returns that kept UserInfo, and a logout
 * reported by the SDK clears it before telling the logout notifier. Role reports are only stored
 * in CheckGameRoleInfo.
 */
package com.quicksdk.apiadapter.chongchong;

import android.app.Activity;
import android.util.Log;

import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkLogoutListener;
import com.garnorio.ccsdk.SdkUser;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

/**
 * 渠道登录、注销与角色上报。
 */
public class UserAdapter implements IUserAdapter {

    private String tag = ActivityAdapter.TAG;

    private UserInfo userInfo;

    public static UserAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static UserAdapter adapter = new UserAdapter();
    }

    //登录
    public void login(Activity activity) {
        Log.d(tag, "login");
        // Registered again on each login, replacing any earlier listener; it is the only place
        // here that clears userInfo and tells QuickSDK's logout notifier.
        CCPaySdk.getInstance().setLogoutListener(new SdkLogoutListener() {
            @Override
            public void onLoginOut() {
                userInfo = null;
                QuickSDK.getInstance().getLogoutNotifier().onSuccess();
            }
        });
        CCPaySdk.getInstance().login(activity, new SdkLoginListener() {
            @Override
            public void onLoginSuccess(SdkUser user) {
                UserInfo info = new UserInfo();
                info.setUID(user.uid);
                info.setUserName(user.getUserName());
                info.setToken(user.getToken());
                userInfo = info;
                QuickSDK.getInstance().getLoginNotifier().onSuccess(info);
            }

            @Override
            public void onLoginCancel() {
                // A cancel leaves any UserInfo from an earlier login in place.
                QuickSDK.getInstance().getLoginNotifier().onCancel();
            }
        });
    }

    //注销
    public void logout(Activity activity) {
        Log.d(tag, "logout");
        CCPaySdk.getInstance().logout(activity);
    }

    //角色上报
    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.d(tag, "setGameRoleInfo");
        CheckGameRoleInfo.setGameRoleInfo(roleInfo);
    }

    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }
}
