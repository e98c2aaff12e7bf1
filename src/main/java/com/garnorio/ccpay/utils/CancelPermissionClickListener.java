/*
 * Cancel-button handler for the permission tip dialog: it forwards the click to the owning
 * PermissionHelper's listener as onCancel, and does nothing when no listener is set.
 */
package com.garnorio.ccpay.utils;

import android.view.View;

class CancelPermissionClickListener implements View.OnClickListener {
    final PermissionHelper owner;

    CancelPermissionClickListener(PermissionHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.mOnPermissionsListener != null) {
            Logger.infoWithTag("requestPermission onCancel");
            owner.mOnPermissionsListener.onCancel();
        }
    }
}
