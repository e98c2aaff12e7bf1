/*
 * Closes the auth dialog and logs the user out through CCPaySdk, without calling the dialog's
 * AuthCallback.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.view.View;

import com.garnorio.ccpay.sdk.CCPaySdk;

class SwitchAccountListener2 implements View.OnClickListener {
    final UserAuthDialog dialog;

    SwitchAccountListener2(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The dialog's context must be an Activity; otherwise this cast throws ClassCastException.
        CCPaySdk.getInstance().logout((Activity) dialog.mContext);
    }
}
