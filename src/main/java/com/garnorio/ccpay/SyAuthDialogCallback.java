/*
 * Events that the authorization page or the local one-tap login dialog reports to whoever opened
 * it; onLoginSuccess carries the logged-in SdkUser.
 */
package com.garnorio.ccpay;

import com.garnorio.ccsdk.SdkUser;

/**
 * 闪验授权页（及本地一键登录框）的事件回调
 */
public interface SyAuthDialogCallback {

    void onOpenAuthActivity();

    void onOtherLoginType();

    void onFinishAuth();

    void onGotoRegister();

    void onForgetPwd();

    void onGotoRegisterFast();

    void onBackPressed();

    void onLoginSuccess(SdkUser user);

    void onLoginFailed();

    void onDismiss();
}
