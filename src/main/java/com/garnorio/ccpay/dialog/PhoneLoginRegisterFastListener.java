/*
 * Handles the fast-register click. It marks actionTaken, which suppresses the later onDismiss
 * report, then calls onRegisterFast when a callback exists.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class PhoneLoginRegisterFastListener implements View.OnClickListener {

    final PhoneLoginDialog2 dialog;

    PhoneLoginRegisterFastListener(PhoneLoginDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.actionTaken = true;
        if (dialog.callback != null) {
            dialog.callback.onRegisterFast();
        }
    }
}
