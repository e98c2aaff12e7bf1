/*
 * Handles the two outcomes of the account-confirm dialog for a user binding a phone number.
 * Binding success records the stored number as the user's phone, closes the dialog and completes
 * login. The other action closes the dialog and opens a new one with the same user, AuthInfo,
 * number and code.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.bean.AuthInfo;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

class VerifyCallbackImpl implements SwitchAccountListener {
    final LoginHelper loginHelper;
    final SdkLoginListener loginCallBack;
    final SdkUser user;
    final Context context;
    final AuthInfo authInfo;
    final String number;
    final String code;

    VerifyCallbackImpl(LoginHelper loginHelper, SdkLoginListener loginCallBack, SdkUser user, Context context, AuthInfo authInfo, String number, String code) {
        this.loginHelper = loginHelper;
        this.loginCallBack = loginCallBack;
        this.user = user;
        this.context = context;
        this.authInfo = authInfo;
        this.number = number;
        this.code = code;
    }

    @Override
    public void onBindSuccess() {
        // The phone is set from the number this callback was built with, not read from any input.
        this.user.phone = this.number;
        this.loginHelper.dismissAccountConfirmDialog();
        if (this.loginCallBack != null) {
            this.loginCallBack.onLoginSuccess(this.user);
        }

    }

    @Override
    public void onLastStep() {
        this.loginHelper.dismissAccountConfirmDialog();
        // The reopened dialog gets exactly the arguments this callback holds, so nothing entered
        // earlier is carried over beyond them.
        this.loginHelper.showAccountConfirmDialog(this.context, this.user, this.authInfo, this.number, this.code, this.loginCallBack);
    }
}
