/*
 * Listener for the logging-in dialog whose failures lead back to the account login dialog. Each
 * handled outcome first closes the logging-in dialog. Success forwards the user to the SDK
 * listener when one is present. A failure or go-to-login reopens showDlgLogin, prefilled with the
 * stored account, password and register info.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.bean.LoginAccount;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

class LoginFallbackListener implements LoadingDialogListener {
    final LoginHelper loginHelper;
    final SdkLoginListener loginCallBack;
    final Context context;
    final String account;
    final String password;
    final LoginAccount registerInfo;

    LoginFallbackListener(LoginHelper loginHelper, SdkLoginListener loginCallBack, Context context, String account, String password, LoginAccount registerInfo) {
        this.loginHelper = loginHelper;
        this.loginCallBack = loginCallBack;
        this.context = context;
        this.account = account;
        this.password = password;
        this.registerInfo = registerInfo;
    }

    @Override
    public void onLoginSuccess(SdkUser user) {
        // Closing first means the dialog is already gone when the caller receives the user.
        this.loginHelper.dismissLoggingInDialog();
        if (this.loginCallBack != null) {
            this.loginCallBack.onLoginSuccess(user);
        }

    }

    @Override
    public void onLoginFail(String message) {
        this.loginHelper.dismissLoggingInDialog();
        // The failure message is not used; only the prefilled login dialog is shown again.
        this.loginHelper.showDlgLogin(this.context, this.account, this.password, this.registerInfo, this.loginCallBack);
    }

    @Override
    public void onGotoLoginClicked() {
        this.loginHelper.dismissLoggingInDialog();
        this.loginHelper.showDlgLogin(this.context, this.account, this.password, this.registerInfo, this.loginCallBack);
    }

    @Override
    public void onLoginCancel() {
    }
}
