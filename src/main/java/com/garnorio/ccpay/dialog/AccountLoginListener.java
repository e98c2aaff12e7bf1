/*
 * Reacts to the result of a login that runs behind a loading dialog and keeps what is needed to
 * try again. Success and failure both dismiss the logging-in dialog first. Success then passes the
 * user to the stored SdkLoginListener. Failure, or a tap on go-to-login, calls checkLogin with the
 * same context, phone, account and callback, with an empty string as the second text argument.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

import com.garnorio.ccpay.bean.LoginAccount;

class AccountLoginListener implements LoadingDialogListener {

    final LoginHelper loginManager;
    final SdkLoginListener loginCallBack;
    final Context context;
    final String phone;
    final LoginAccount account;

    AccountLoginListener(LoginHelper mgr, SdkLoginListener listener, Context ctx, String ph, LoginAccount acc) {
        this.loginManager = mgr;
        this.loginCallBack = listener;
        this.context = ctx;
        this.phone = ph;
        this.account = acc;
    }

    @Override
    public void onLoginSuccess(SdkUser user) {
        loginManager.dismissLoggingInDialog();
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess(user);
        }
    }

    @Override
    public void onLoginCancel() {
    }

    @Override
    public void onLoginFail(String msg) {
        loginManager.dismissLoggingInDialog();
        loginManager.checkLogin(context, phone, "", account, loginCallBack);
    }

    @Override
    public void onGotoLoginClicked() {
        loginManager.dismissLoggingInDialog();
        loginManager.checkLogin(context, phone, "", account, loginCallBack);
    }
}
