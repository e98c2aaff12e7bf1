/*
 * Lists the actions the phone login dialog reports to its host. As a
 * DialogInterface.OnDismissListener it also receives onDismiss, which PhoneLoginDismissListener
 * calls only when no other action was taken.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

/**
 * 回调动作
 */
public interface PhoneLoginListener3 extends DialogInterface.OnDismissListener {
    //关闭
    void onClose();

    //快速登录
    void onPhoneLogin(String phoneNumber, String code);

    //登录
    void onLogin(String account, String uid, String token, String timeStamp);

    //注册
    void onRegisterFast();

    void onGotoRegister();

    //账号登录
    void onLoginByAccount();

    //找回密码
    void onForgotPassword();

    //快捷登录
    void onAccountAuth();
}
