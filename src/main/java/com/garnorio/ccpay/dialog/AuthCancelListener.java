/*
 * Passes a cancel of UserAuthDialog on to the dialog's AuthCallback, if one is set. A back press
 * on a cancelable dialog is one such cancel.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

class AuthCancelListener implements DialogInterface.OnCancelListener {
    final UserAuthDialog dialog;

    AuthCancelListener(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterf) {
        if (dialog.callback != null) {
            dialog.callback.onAuthCancel();
        }
    }
}
