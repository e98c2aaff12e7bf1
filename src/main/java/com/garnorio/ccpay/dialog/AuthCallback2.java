/*
 * Callback interface with two no-argument hooks that return nothing.
 */
package com.garnorio.ccpay.dialog;

/**
 * 新账号提示框的两个出口：去绑定手机 / 以后再说
 */
public interface AuthCallback2 {

    void onLoginRetry();

    void onLoginDone();
}
