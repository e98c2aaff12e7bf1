/*
 * Submits the inland auth form; results come back through the SdkAuthenticationListener the dialog
 * gave that layout.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.callback.ThrottledClickListener;

class SubmitClickListener extends ThrottledClickListener {
    final UserAuthDialog dialog;

    SubmitClickListener(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View view) {
        dialog.extendLayout.submit();
    }
}
