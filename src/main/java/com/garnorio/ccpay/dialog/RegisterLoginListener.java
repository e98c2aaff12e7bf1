/*
 * Listener for the registration tip dialog. Its loginType (30 to 33) records which screen opened
 * it and decides where cancel and forgot-password lead. Success closes the tip dialog and reports
 * the user, and a submitted registration moves into the logging-in flow. Request start and finish
 * show and hide a quiet loading indicator. Register info for later screens is read from
 * loginHelper.mRegisterInfoBean at call time rather than captured at construction.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

class RegisterLoginListener implements LoginDialogListener {
    final LoginHelper loginHelper;
    final SdkLoginListener loginCallBack;
    final int loginType;
    final Context context;
    final String account;
    final String password;
    final String number;

    RegisterLoginListener(LoginHelper loginHelper, SdkLoginListener loginCallBack, int loginType, Context context, String account, String password, String number) {
        this.loginHelper = loginHelper;
        this.loginCallBack = loginCallBack;
        this.loginType = loginType;
        this.context = context;
        this.account = account;
        this.password = password;
        this.number = number;
    }

    @Override
    public void onLoginSuccess(SdkUser user) {
        this.loginHelper.dismissTipDialog();
        if (this.loginCallBack != null) {
            this.loginCallBack.onLoginSuccess(user);
        }
    }

    @Override
    public void onLoginFail(String message) {
    }

    @Override
    public void onLoginCancel() {
        // The tip dialog closes for every type. Type 30 reopens the login dialog, and 31 reopens
        // the phone dialog with its stored number. Types 32 and 33 both rerun checkLogin, and any
        // other type only closes the tip dialog.
        this.loginHelper.dismissTipDialog();
        // go back to the dialog this register flow was started from
        if (this.loginType == 30) {
            this.loginHelper.showLogin(this.context, this.account, this.password, this.loginCallBack);
        } else if (this.loginType == 31) {
            this.loginHelper.showAccountDialog(this.context, this.number, this.loginHelper.mRegisterInfoBean, this.loginCallBack);
        } else if (this.loginType == 32 || this.loginType == 33) {
            this.loginHelper.checkLogin(this.context, this.account, this.password, this.loginHelper.mRegisterInfoBean, this.loginCallBack);
        }

    }

    @Override
    public void onRequestStart() {
        // The indicator shows the registering text with the boolean false, and onRequestFinish
        // closes it again.
        this.loginHelper.showLoadingQuiet(this.context, this.context.getString(R.string.lion_toast_register_ing), false);
    }

    @Override
    public void onRequestFinish() {
        this.loginHelper.dismissLoading();
    }

    @Override
    public void onRegisterSubmit(String account, String password, String token, String number) {
        this.loginHelper.dismissTipDialog();
        // This uses login type 22. The retry flag is true only when loginType is 30, so
        // registrations from other origins enter the flow without it.
        this.loginHelper.showLoggingInForRetry(this.context, account, number, this.loginHelper.mRegisterInfoBean, 22, this.loginType == 30, this.loginCallBack);
    }

    @Override
    public void onForgotPassword() {
        this.loginHelper.dismissTipDialog();
        // The bind dialog type follows the origin: 30 gives 13, 31 gives 14, 32 gives 15 and 33
        // gives 16. For any other type the tip closes and nothing opens.
        if (this.loginType == 30) {
            this.loginHelper.showBindDialog(this.context, this.account, this.password, this.number, 13, this.loginCallBack);
        } else if (this.loginType == 31) {
            this.loginHelper.showBindDialog(this.context, this.account, this.password, this.number, 14, this.loginCallBack);
        } else if (this.loginType == 32) {
            this.loginHelper.showBindDialog(this.context, this.account, this.password, this.number, 15, this.loginCallBack);
        } else if (this.loginType == 33) {
            this.loginHelper.showBindDialog(this.context, this.account, this.password, this.number, 16, this.loginCallBack);
        }

    }
}
