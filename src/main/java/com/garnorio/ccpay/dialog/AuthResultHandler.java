/*
 * Handles the result of a registration auth check started from one of four screens, identified by
 * authType 40 to 43. It first closes whichever screen launched the check. On success it moves to
 * the phone-bind step, and on failure it moves to a tip dialog whose type encodes the same origin.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.utils.shanyan.AuthResultCallback2;
import com.garnorio.ccpay.utils.shanyan.ShanyanLoginManager;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

class AuthResultHandler implements AuthResultCallback2 {
    final LoginHelper loginHelper;
    final int authType;
    final Context context;
    final SdkLoginListener loginCallBack;
    final String account;
    final String password;
    final String number;

    AuthResultHandler(LoginHelper loginHelper, int authType, Context context, SdkLoginListener loginCallBack, String account, String password, String number) {
        this.loginHelper = loginHelper;
        this.authType = authType;
        this.context = context;
        this.loginCallBack = loginCallBack;
        this.account = account;
        this.password = password;
        this.number = number;
    }

    /**
     * 认证成功回调
     *
     * @param user 用户
     */
    @Override
    public void onAuthSuccess(SdkUser user) {
        // An unknown authType closes nothing but still continues to the bind dialog.
        if (this.authType == 40) {
            this.loginHelper.dismissLoginDialog();
        } else if (this.authType == 41) {
            this.loginHelper.dismissAccountDialog();
        } else if (this.authType == 42) {
            ShanyanLoginManager.getInstance().finishAuthActivity();
        } else if (this.authType == 43) {
            this.loginHelper.dismissLocalLoginDialog();
        }

        // The credentials here come from the returned user, not from the account and password this
        // handler was built with.
        this.loginHelper.showPhoneBindDialog(this.context, user, user.account, user.pwd, this.loginCallBack);
    }

    /**
     * 认证失败回调
     *
     * @param s 提示语
     */
    @Override
    public void onAuthFailed(String s) {
        ToastHelper.showLongToast(this.context, s);
        // Failure maps origin 40..43 to tip type 50..53. For example, authType 42 finishes the
        // auth activity and yields 52, and any other value falls back to 50.
        byte bindType;
        if (this.authType == 40) {
            this.loginHelper.dismissLoginDialog();
            bindType = 50;
        } else if (this.authType == 41) {
            this.loginHelper.dismissAccountDialog();
            bindType = 51;
        } else if (this.authType == 42) {
            ShanyanLoginManager.getInstance().finishAuthActivity();
            bindType = 52;
        } else if (this.authType == 43) {
            this.loginHelper.dismissLocalLoginDialog();
            bindType = 53;
        } else {
            bindType = 50;
        }
        // The stored account, password and number are passed on here, because no user exists after
        // a failure.
        this.loginHelper.showTipDialog(this.context, this.account, this.password, this.number, bindType, this.loginCallBack);
    }
}
