/*
 * Sends the find-password button click to the dialog's action listener as onConfirm, and does
 * nothing when no listener is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class OthersUsePhoneFindPwdListener implements View.OnClickListener {

    final OthersUsePhoneDialog dialog;

    OthersUsePhoneFindPwdListener(OthersUsePhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
    }
}
