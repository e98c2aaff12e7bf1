/*
 * Handles the bind dialog opened by LoginHelper.showBindDialog: success moves on to the verify
 * dialog, and cancel sends the user back to a screen chosen by resultCode. account and token hold
 * the phone number and SMS code that showBindDialog received.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccsdk.SdkLoginListener;

class RetryCallback implements AccountCallback {

    final LoginHelper loginHelper;
    final Context context;
    final String password;
    final int resultCode;
    final SdkLoginListener loginCallBack;
    final String account;
    final String token;

    RetryCallback(LoginHelper helper, Context context, String password, int resultCode, SdkLoginListener callback, String account, String token) {
        this.loginHelper = helper;
        this.context = context;
        this.password = password;
        this.resultCode = resultCode;
        this.loginCallBack = callback;
        this.account = account;
        this.token = token;
    }

    @Override
    public void onLoginSuccess(String phoneNumber, String smsCode, String temp) {
        loginHelper.dismissBindDialog();
        // temp becomes the verify dialog's process argument, and resultCode travels on so that
        // cancelling the verify dialog rebuilds this same bind dialog.
        loginHelper.showVerifyDialog(context, phoneNumber, password, smsCode, temp, resultCode, loginCallBack);
    }

    @Override
    public void onCancel() {
        loginHelper.dismissBindDialog();
        // 10 or 11 reopens login, 12 opens the phone login dialog with token as its account, 13 to
        // 16 open the fast register dialog with type 30 to 33 (15 gives 32), 17 or 18 run
        // checkLogin again, and any other code only closes the dialog.
        if (resultCode == 11 || resultCode == 10) {
            loginHelper.showLogin(context, account, password, loginCallBack);
        } else if (resultCode == 12) {
            loginHelper.showAccountDialog(context, token, loginHelper.mRegisterInfoBean, loginCallBack);
        } else if (resultCode == 13) {
            loginHelper.showTipDialog(context, account, password, token, 30, loginCallBack);
        } else if (resultCode == 14) {
            loginHelper.showTipDialog(context, account, password, token, 31, loginCallBack);
        } else if (resultCode == 15) {
            loginHelper.showTipDialog(context, account, password, token, 32, loginCallBack);
        } else if (resultCode == 16) {
            loginHelper.showTipDialog(context, account, password, token, 33, loginCallBack);
        } else if (resultCode == 17 || resultCode == 18) {
            loginHelper.checkLogin(context, account, password, loginHelper.mRegisterInfoBean, loginCallBack);
        }
    }
}
