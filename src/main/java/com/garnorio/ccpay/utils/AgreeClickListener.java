/*
 * Agree button of the permission dialog: closes it and asks PermissionHelper for read and write
 * external storage plus phone state, with PermissionCallback receiving the outcome.
 */
package com.garnorio.ccpay.utils;

import android.Manifest;
import android.app.Activity;
import android.view.View;

class AgreeClickListener implements android.view.View.OnClickListener {
    final PermissionRequester    owner;
    final Activity activity;
    /*package*/ AgreeClickListener(PermissionRequester owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        owner. requestWithHelper(activity, new String[]{
                Manifest.permission
                        .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, false);
    }
}
