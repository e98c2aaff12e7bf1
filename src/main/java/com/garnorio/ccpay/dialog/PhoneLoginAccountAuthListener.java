/*
 * Forwards the account-auth shortcut click to onAccountAuth. Unlike most login actions it leaves
 * actionTaken false, so a later dismiss still reports onDismiss.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class PhoneLoginAccountAuthListener implements View.OnClickListener {

    final PhoneLoginDialog2 dialog;

    PhoneLoginAccountAuthListener(PhoneLoginDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onAccountAuth();
        }
    }
}
