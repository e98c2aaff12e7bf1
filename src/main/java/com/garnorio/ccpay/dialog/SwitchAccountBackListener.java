/*
 * Back button of the switch-account dialog: it only dismisses the dialog and calls no listener.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class SwitchAccountBackListener implements View.OnClickListener {

    final SwitchAccountDialog2 dialog;

    SwitchAccountBackListener(SwitchAccountDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
