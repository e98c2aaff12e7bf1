/*
 * Sends the switch-account button click to the dialog's action listener as onCancel; with no
 * listener set, the click is ignored.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class OthersUsePhoneSwitchListener implements View.OnClickListener {

    final OthersUsePhoneDialog dialog;

    OthersUsePhoneSwitchListener(OthersUsePhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}
