/*
 * Cancel button of the permission dialog: closes it and reports failure with the stored code,
 * without any system request.
 */
package com.garnorio.ccpay.utils;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
    final PermissionRequester owner;

    /*package*/ CancelClickListener(PermissionRequester owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        if (owner.mOnPermissionsListener != null) {
            owner.mOnPermissionsListener.onFail( owner.requestCode);
        }
    }

}
