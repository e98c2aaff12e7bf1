/*
 * Starts the login of OtherUserBindPhoneWithin15Dialog by calling its doLogin when the login
 * button is tapped.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class WithinLoginClickListener implements View.OnClickListener {

    final OtherUserBindPhoneWithin15Dialog dialog;

    WithinLoginClickListener(OtherUserBindPhoneWithin15Dialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.doLogin();
    }
}
