/*
 * When its dialog is dismissed, it closes the selection dialog through LoginHelper and then asks
 * the shared DialogQueue to dismiss by priority 30.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

import com.garnorio.ccpay.utils.dialog.DialogQueue;

class LoginDismissListener implements DialogInterface.OnDismissListener {
    final LoginHelper loginHelper;

    LoginDismissListener(LoginHelper loginHelper) {
        this.loginHelper = loginHelper;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.loginHelper.dismissSelectionDialog();
        DialogQueue.getInstance().dismissByPriority(30);
    }
}
