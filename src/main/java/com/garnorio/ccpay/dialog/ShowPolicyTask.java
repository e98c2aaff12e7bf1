/*
 * Delayed task that launches account authorization with the context of the login dialog listener
 * that scheduled it.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.utils.shanyan.AuthHelper;

class ShowPolicyTask implements Runnable {
    final LoginDialogListener3 listener;

    ShowPolicyTask(LoginDialogListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AuthHelper.startAccountAuthorization(this.listener.context);
    }
}
