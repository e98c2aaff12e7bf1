/*
 * Closes the auth dialog from its close area and reports this as an auth cancel.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class MaskClickListener implements View.OnClickListener {
    final UserAuthDialog dialog;

    MaskClickListener(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // dismiss() does not fire the dialog's OnCancelListener, so the callback has to be called
        // here directly.
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onAuthCancel();
        }
    }
}
