/*
 * Sends the overseas auth form through the base class's onThrottledClick hook; results come back
 * through the dialog's shared SdkAuthenticationListener.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.callback.ThrottledClickListener;

class OverseasSubmitListener extends ThrottledClickListener {
    final UserAuthDialog dialog;

    OverseasSubmitListener(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View view) {
        dialog.overseasLayout.submit();
    }
}
