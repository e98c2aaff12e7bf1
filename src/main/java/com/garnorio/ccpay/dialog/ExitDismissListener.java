/*
 * When the dialog it is attached to is dismissed, it tells the shared DialogQueue to dismiss by
 * priority 80; the dialog handle passed in is not used.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

import com.garnorio.ccpay.utils.dialog.DialogQueue;

class ExitDismissListener implements DialogInterface.OnDismissListener {
    final LoginHelper loginHelper;

    ExitDismissListener(LoginHelper loginHelper) {
        this.loginHelper = loginHelper;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogQueue.getInstance().dismissByPriority(80);
    }
}
