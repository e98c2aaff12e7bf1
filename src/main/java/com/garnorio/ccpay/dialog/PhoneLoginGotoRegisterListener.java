/*
 * Handles the register-or-login link. It sets actionTaken so a later dismiss is not reported as
 * onDismiss, then calls onGotoRegister if a callback exists.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 跳去注册，登录
 */
class PhoneLoginGotoRegisterListener implements View.OnClickListener {

    final PhoneLoginDialog2 dialog;

    PhoneLoginGotoRegisterListener(PhoneLoginDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.actionTaken = true;
        if (dialog.callback != null) {
            dialog.callback.onGotoRegister();
        }
    }
}
