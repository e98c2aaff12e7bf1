/*
 * Treats cancelling SwitchAccountDialog like its last-step button: it calls onLastStep on the
 * listener when one is set.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

class SwitchAccountCancelListener implements DialogInterface.OnCancelListener {

    final SwitchAccountDialog dialog;

    SwitchAccountCancelListener(SwitchAccountDialog d) {
        this.dialog = d;
    }

    @Override
    public void onCancel(DialogInterface dlg) {
        if (dialog.listener != null) {
            dialog.listener.onLastStep();
        }
    }
}
