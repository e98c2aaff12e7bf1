/*
 * Passes a tap on the other-phone button of OtherUserBindPhoneWithin15Dialog to its listener's
 * onOtherPhone, and does nothing when no listener is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class OtherPhoneClickListener implements View.OnClickListener {

    final OtherUserBindPhoneWithin15Dialog dialog;

    OtherPhoneClickListener(OtherUserBindPhoneWithin15Dialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onOtherPhone();
        }
    }
}
