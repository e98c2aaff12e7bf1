/*
 * Reports a dismissal to the PhoneLoginListener3 as onDismiss only when no login action was taken,
 * so dismissals that follow a chosen action are not reported.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

class PhoneLoginDismissListener implements DialogInterface.OnDismissListener {

    final PhoneLoginDialog2 dialog;

    PhoneLoginDismissListener(PhoneLoginDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!this.dialog.actionTaken && this.dialog.callback != null) {
            this.dialog.callback.onDismiss(dialog);
        }
    }
}
