/*
 * Closes UpdatePhoneDialog from its close button; the dialog's dismiss also drops its callback.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class PhoneCloseListener implements View.OnClickListener {
    final UpdatePhoneDialog dialog;

    PhoneCloseListener(UpdatePhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
