/*
 * Delayed task that closes the loading indicator through the LoginHelper held by the login dialog
 * listener that created it.
 */
package com.garnorio.ccpay.dialog;

class LoadingTimeoutTask implements Runnable {
    final LoginDialogListener3 listener;

    LoadingTimeoutTask(LoginDialogListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.loginHelper.dismissLoading();
    }
}
