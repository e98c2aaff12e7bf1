package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * Apply button: passes the click on to the confirm listener the dialog was made with.
 */
class CameraPermissionApplyClickListener implements View.OnClickListener {
    final CameraPermissionDialog dialog;

    CameraPermissionApplyClickListener(CameraPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.confirmClickListener != null) {
            dialog.confirmClickListener.onClick(v);
        }
    }
}
