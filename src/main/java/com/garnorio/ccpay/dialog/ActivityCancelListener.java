package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

/**
 * 活动弹窗被取消 (back key): tells the callback the popup is gone.
 */
class ActivityCancelListener implements DialogInterface.OnCancelListener {

    final ActivityDialog dialog;

    ActivityCancelListener(ActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (dialog.callback != null) {
            dialog.callback.onDialogDismiss();
        }
    }
}
