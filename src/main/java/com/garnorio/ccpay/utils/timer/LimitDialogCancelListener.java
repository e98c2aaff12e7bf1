package com.garnorio.ccpay.utils.timer;

import android.content.DialogInterface;

import com.garnorio.ccpay.utils.dialog.DialogQueue;

/**
 * The limit dialog was cancelled: it leaves the queue and the next queued dialog shows.
 */
class LimitDialogCancelListener implements DialogInterface.OnCancelListener {
    final SyncGameTimeHelper helper;

    LimitDialogCancelListener(SyncGameTimeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DialogQueue.getInstance().dismissByPriority(40);
    }
}
