/*
 * Confirm-button handler for the permission tip dialog that sends the user to this app's system
 * settings page through the owning PermissionHelper.
 */
package com.garnorio.ccpay.utils;

import android.app.Activity;
import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener {
    final PermissionHelper owner;
    final Activity activity;

    OpenSettingsClickListener(PermissionHelper owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        owner.openAppSettings(activity);
    }
}
