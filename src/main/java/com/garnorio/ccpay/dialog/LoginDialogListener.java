/*
 * Extends SdkLoginListener with hooks for a login failure message, request start and finish,
 * registration submit and forgot password.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccsdk.SdkLoginListener;

/**
 * 注册对话框回调：注册登录结果、请求开始/结束、市场授权回传、忘记密码
 */
public interface LoginDialogListener extends SdkLoginListener {

    void onLoginFail(String message);

    void onRequestStart();

    void onRequestFinish();

    void onRegisterSubmit(String account, String password, String token, String number);

    void onForgotPassword();
}
