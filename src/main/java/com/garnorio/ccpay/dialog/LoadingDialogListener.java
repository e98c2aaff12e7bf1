/*
 * The login result listener for LoadingDialog, which adds the go-to-login link and a failure
 * message to SdkLoginListener.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccsdk.SdkLoginListener;

public interface LoadingDialogListener extends SdkLoginListener {
    /**
     * 点击前往登陆按钮回调
     */
    void onGotoLoginClicked();

    /**
     * 登录失败回调
     */
    void onLoginFail(String msg);
}
