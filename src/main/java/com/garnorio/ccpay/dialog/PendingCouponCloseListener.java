/*
 * Close button handler for the pending-coupon dialog: it dismisses the dialog, then reports the
 * dismissal to the ActivityCallback if one is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class PendingCouponCloseListener implements View.OnClickListener {

    final PendingCouponDialog2 dialog;

    PendingCouponCloseListener(PendingCouponDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onDialogDismiss();
        }
    }
}
