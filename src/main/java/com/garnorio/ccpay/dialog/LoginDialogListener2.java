/*
 * Callbacks from LoginDialog. Because it also extends OnDismissListener, the dialog reports a
 * close through onDismiss when no page change was started.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

public interface LoginDialogListener2 extends DialogInterface.OnDismissListener {

    void onRegisterFastClicked();

    void onGotoRegisterClicked();

    void onAccountAuthClicked();

    void onPhoneLoginClicked();

    void onForgotPwdClicked();

    void onLoginClicked(String account, String pwd);

    void onCredentialsSubmitted(String account, String pwd, String validEnd, String loginType);
}
