/*
 * Close button of the switch-account dialog: like the back button, it dismisses the dialog without
 * notifying the listener.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class SwitchAccountCloseListener implements View.OnClickListener {

    final SwitchAccountDialog2 dialog;

    SwitchAccountCloseListener(SwitchAccountDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
