/*
 * Closes UpdatePasswordDialog from its close button without calling its PasswordCallback.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class PasswordCloseListener implements View.OnClickListener {
    final UpdatePasswordDialog dialog;

    PasswordCloseListener(UpdatePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
