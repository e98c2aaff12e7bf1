/*
 * When the remaining-time dialog is canceled, it removes the dialog from the countdown dispatcher
 * and tells its ActivityCallback that the dialog is gone.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

import com.garnorio.ccpay.observer.RemainGameTimeDispatcher;

/**
 * 取消
 */
class RemainGameTimeCancelListener implements DialogInterface.OnCancelListener {

    final RemainGameTimeDialog dialog;

    RemainGameTimeCancelListener(RemainGameTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // 取消注册监听
        RemainGameTimeDispatcher.getInstance().removeListener(dialog);
        if (dialog.listener != null) {
            dialog.listener.onDialogDismiss();
        }
    }
}
