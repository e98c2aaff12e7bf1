/*
 * Reports a tap on the auth login entry to the login dialog's listener. Unlike the other
 * page-changing buttons, it leaves finished false, so a later dismiss still calls onDismiss.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class LoginDialogAccountAuthListener implements View.OnClickListener {
    private final LoginDialog owner;

    LoginDialogAccountAuthListener(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onAccountAuthClicked();
        }
    }
}
