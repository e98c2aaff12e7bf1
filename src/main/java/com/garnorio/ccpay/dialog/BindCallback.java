package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccsdk.SdkLoginListener;

/**
 * Callback of the verify dialog; it either finishes at login or goes back one step to the bind
 * dialog.
 */
class BindCallback implements PwdChangeListener {

    final LoginHelper loginHelper;
    final Context context;
    final String account;
    final String password;
    final SdkLoginListener loginCallBack;
    final String token;
    final int resultCode;

    BindCallback(LoginHelper helper, Context context, String account, String password, SdkLoginListener callback, String token, int resultCode) {
        this.loginHelper = helper;
        this.context = context;
        this.account = account;
        this.password = password;
        this.loginCallBack = callback;
        this.token = token;
        this.resultCode = resultCode;
    }

    @Override
    public void onPwdChanged() {
        loginHelper.dismissVerifyDialog();
        // After a password change the normal login dialog opens with the account; the old
        // password no longer works, so the password field starts empty.
        loginHelper.showLogin(context, account, "", loginCallBack);
    }

    @Override
    public void onCancel() {
        loginHelper.dismissVerifyDialog();
        // Goes back with the same token and resultCode, so the bind dialog's cancel routing stays
        // as before.
        loginHelper.showBindDialog(context, account, password, token, resultCode, loginCallBack);
    }
}
