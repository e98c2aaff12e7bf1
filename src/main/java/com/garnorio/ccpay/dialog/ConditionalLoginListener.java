/*
 * Reacts to the result of a login that runs behind a loading dialog and, when it fails, sends the
 * user to one of three follow-up screens chosen by loginType. Success dismisses the logging-in
 * dialog and passes the user to the stored SdkLoginListener. Failure and a tap on go-to-login run
 * the same branch. Type 20 calls showDlgLogin with the stored phone. Type 21 calls
 * showAccountDialog with an empty string where the phone would go. Type 22 calls showTipDialog
 * with 30 or 31, depending on autoLogin.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

import com.garnorio.ccpay.bean.LoginAccount;

class ConditionalLoginListener implements LoadingDialogListener {

    final LoginHelper loginManager;
    final SdkLoginListener loginCallBack;
    final int loginType;
    final Context context;
    final String phone;
    final LoginAccount account;
    /**
     * autoLogin only matters when loginType is 22, where it picks the value 30 or 31 passed to
     * showTipDialog.
     */
    final boolean autoLogin;

    ConditionalLoginListener(LoginHelper mgr, SdkLoginListener listener, int type,
                             Context ctx, String ph, LoginAccount acc, boolean auto) {
        this.loginManager = mgr;
        this.loginCallBack = listener;
        this.loginType = type;
        this.context = ctx;
        this.phone = ph;
        this.account = acc;
        this.autoLogin = auto;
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
        // Any other loginType only dismisses the dialog and opens nothing further; for example,
        // type 23 stops right after the dismiss.
        if (loginType == 20) {
            loginManager.showDlgLogin(context, phone, "", account, loginCallBack);
        } else if (loginType == 21) {
            loginManager.showAccountDialog(context, "", account, loginCallBack);
        } else if (loginType == 22) {
            if (autoLogin) {
                loginManager.showTipDialog(context, "", "", "", 30, loginCallBack);
            } else {
                loginManager.showTipDialog(context, "", "", "", 31, loginCallBack);
            }
        }
    }

    @Override
    public void onGotoLoginClicked() {
        loginManager.dismissLoggingInDialog();
        // Mirrors onLoginFail branch for branch, so a change to one must be made in both.
        if (loginType == 20) {
            loginManager.showDlgLogin(context, phone, "", account, loginCallBack);
        } else if (loginType == 21) {
            loginManager.showAccountDialog(context, "", account, loginCallBack);
        } else if (loginType == 22) {
            if (autoLogin) {
                loginManager.showTipDialog(context, "", "", "", 30, loginCallBack);
            } else {
                loginManager.showTipDialog(context, "", "", "", 31, loginCallBack);
            }
        }
    }
}
