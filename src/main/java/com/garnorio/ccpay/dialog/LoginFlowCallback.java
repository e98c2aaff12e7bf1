/*
 * Drives what happens after the phone-binding step of the user dialog, and each outcome closes the
 * user dialog. Success stores the typed phone on the user and completes login. The two AuthInfo
 * outcomes move on to the account-confirm or quick-register dialog with the same number and code.
 * Skipping or cancelling still completes login with the user unchanged.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.bean.AuthInfo;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

class LoginFlowCallback implements BindPhoneListener {
    final LoginHelper loginHelper;
    final SdkLoginListener loginCallBack;
    final SdkUser user;
    final Context context;

    LoginFlowCallback(LoginHelper loginHelper, SdkLoginListener loginCallBack, SdkUser user, Context context) {
        this.loginHelper = loginHelper;
        this.loginCallBack = loginCallBack;
        this.user = user;
        this.context = context;
    }

    @Override
    public void onBindSuccess() {
        // The phone is read from the user dialog's input before dismissUserDialog runs, so
        // loginHelper.userDialog must still be set at this point.
        this.user.phone = InputHelper.getTrimmedText(this.loginHelper.userDialog.phoneInput);
        this.loginHelper.dismissUserDialog();
        if (this.loginCallBack != null) {
            this.loginCallBack.onLoginSuccess(this.user);
        }

    }

    @Override
    public void onBindRequired(AuthInfo authInfo, String number, String code) {
        this.loginHelper.dismissUserDialog();
        this.loginHelper.showAccountConfirmDialog(this.context, this.user, authInfo, number, code, this.loginCallBack);
    }

    @Override
    public void onBindFailed(AuthInfo authInfo, String number, String code) {
        this.loginHelper.dismissUserDialog();
        // A failed bind does not end login: it leads to quick registration carrying the auth data,
        // number and code.
        this.loginHelper.showQuickRegisterDialog(this.context, this.user, authInfo, number, code, this.loginCallBack);
    }

    @Override
    public void onSkipBindClicked() {
        this.loginHelper.dismissUserDialog();
        if (this.loginCallBack != null) {
            this.loginCallBack.onLoginSuccess(this.user);
        }

    }

    @Override
    public void onBindCancelled() {
        this.loginHelper.dismissUserDialog();
        if (this.loginCallBack != null) {
            this.loginCallBack.onLoginSuccess(this.user);
        }

    }
}
