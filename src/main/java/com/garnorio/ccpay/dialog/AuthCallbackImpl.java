/*
 * Receives the outcome of the phone-bind step for an already authenticated user and decides where
 * login goes next. Both outcomes close the phone-bind dialog first. A retry reopens the user
 * dialog with the same user and listener, while completion reports that user as logged in.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

class AuthCallbackImpl implements AuthCallback2 {
    final LoginHelper loginHelper;
    final Context context;
    final SdkUser user;
    final SdkLoginListener loginCallBack;

    AuthCallbackImpl(LoginHelper loginHelper, Context context, SdkUser user, SdkLoginListener loginCallBack) {
        this.loginHelper = loginHelper;
        this.context = context;
        this.user = user;
        this.loginCallBack = loginCallBack;
    }

    @Override
    public void onLoginRetry() {
        // The retry keeps the original user and callback, so the reopened user dialog continues
        // the same login.
        this.loginHelper.dismissPhoneBindDialog();
        this.loginHelper.showUserDialog(this.context, this.user, this.loginCallBack);
    }

    @Override
    public void onLoginDone() {
        this.loginHelper.dismissPhoneBindDialog();
        if (this.loginCallBack != null) {
            this.loginCallBack.onLoginSuccess(this.user);
        }

    }
}
