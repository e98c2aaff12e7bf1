/*
 * Confirm button handler: it dismisses the remaining-time dialog, removes it from the countdown
 * dispatcher and notifies the ActivityCallback if one is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.observer.RemainGameTimeDispatcher;

/**
 * 确定
 */
class RemainGameTimeSureListener implements View.OnClickListener {

    final RemainGameTimeDialog dialog;

    RemainGameTimeSureListener(RemainGameTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // 取消注册监听
        RemainGameTimeDispatcher.getInstance().removeListener(dialog);
        if (dialog.listener != null) {
            dialog.listener.onDialogDismiss();
        }
    }
}
