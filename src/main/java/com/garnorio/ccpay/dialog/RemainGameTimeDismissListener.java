/*
 * On any dismissal of the remaining-time dialog, including one caused by a tick of zero, it
 * removes the dialog from the dispatcher and notifies the ActivityCallback.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

import com.garnorio.ccpay.observer.RemainGameTimeDispatcher;

/**
 * 关闭
 */
class RemainGameTimeDismissListener implements DialogInterface.OnDismissListener {

    final RemainGameTimeDialog dialog;

    RemainGameTimeDismissListener(RemainGameTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // 取消注册监听
        RemainGameTimeDispatcher.getInstance().removeListener(dialog);
        if (dialog.listener != null) {
            dialog.listener.onDialogDismiss();
        }
    }
}
