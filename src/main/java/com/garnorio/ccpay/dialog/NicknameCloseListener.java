/*
 * Closes UpdateNicknameDialog without calling anyone; the dialog's dismiss also drops its
 * callback.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class NicknameCloseListener implements View.OnClickListener {
    final UpdateNicknameDialog dialog;

    NicknameCloseListener(UpdateNicknameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
