/*
 * Handles the go-to-login link on LoadingDialog by telling the listener. It neither stops the
 * pending login nor closes the dialog.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class LoadingDialogCancelListener implements View.OnClickListener {
    private final LoadingDialog owner;

    LoadingDialogCancelListener(LoadingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onGotoLoginClicked();
        }
    }
}
