/*
 * Forwards the close button click to onClose without setting actionTaken, so a dismissal afterward
 * still reports onDismiss.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 关闭跳转
 */
class PhoneLoginCloseListener implements View.OnClickListener {

    final PhoneLoginDialog2 dialog;

    PhoneLoginCloseListener(PhoneLoginDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onClose();
        }
    }
}
