/*
 * When the pending-coupon dialog is canceled, for example by the back key, it dismisses the dialog
 * and tells the ActivityCallback that the dialog is gone.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

/**
 * 取消
 */
class PendingCouponCancelListener implements DialogInterface.OnCancelListener {

    final PendingCouponDialog2 dialog;

    PendingCouponCancelListener(PendingCouponDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.dialog.dismiss();
        if (this.dialog.listener != null) {
            this.dialog.listener.onDialogDismiss();
        }
    }
}
