/*
 * Same bind-dialog handling as RetryCallback, used by LoginHelper.showBindDialogWithRetry, plus
 * one switch: retryOnCancel decides whether cancelling leads anywhere. account and token carry the
 * phone and SMS code from the show call.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccsdk.SdkLoginListener;

class RetryOnCancelCallback implements AccountCallback {

    final LoginHelper loginHelper;
    final Context context;
    final String password;
    final int resultCode;
    final SdkLoginListener loginCallBack;
    final boolean retryOnCancel;
    final String account;
    final String token;

    RetryOnCancelCallback(LoginHelper helper, Context context, String password, int resultCode, SdkLoginListener callback, boolean retryOnCancel, String account, String token) {
        this.loginHelper = helper;
        this.context = context;
        this.password = password;
        this.resultCode = resultCode;
        this.loginCallBack = callback;
        this.retryOnCancel = retryOnCancel;
        this.account = account;
        this.token = token;
    }

    @Override
    public void onLoginSuccess(String phoneNumber, String smsCode, String temp) {
        // Success ignores retryOnCancel and always continues to the verify dialog, whose own
        // cancel reopens the plain bind dialog through showBindDialog rather than this variant.
        loginHelper.dismissBindDialog();
        loginHelper.showVerifyDialog(context, phoneNumber, password, smsCode, temp, resultCode, loginCallBack);
    }

    @Override
    public void onCancel() {
        loginHelper.dismissBindDialog();
        // With retryOnCancel false, cancel only closes the dialog; when true, codes route as in
        // RetryCallback, for example 14 opens the fast register dialog with type 31, and unlisted
        // codes do nothing.
        if (retryOnCancel) {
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
}
