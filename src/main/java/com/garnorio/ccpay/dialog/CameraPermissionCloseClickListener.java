package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * Close button: passes the click on to the cancel listener the dialog was made with.
 */
class CameraPermissionCloseClickListener implements View.OnClickListener {
    final CameraPermissionDialog dialog;

    CameraPermissionCloseClickListener(CameraPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.cancelClickListener != null) {
            dialog.cancelClickListener.onClick(v);
        }
    }
}
