/*
 * Handles the "more" link. It opens the coupon list screen with the dialog's context, then
 * dismisses the pending-coupon dialog and notifies its ActivityCallback.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.utils.navigation.ChangeLogNavigator;

class PendingCouponMoreListener implements View.OnClickListener {

    final PendingCouponDialog2 dialog;

    PendingCouponMoreListener(PendingCouponDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ChangeLogNavigator.openCouponList(dialog.mContext);
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onDialogDismiss();
        }
    }
}
