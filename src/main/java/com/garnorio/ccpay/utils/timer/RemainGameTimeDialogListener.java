package com.garnorio.ccpay.utils.timer;

import com.garnorio.ccpay.callback.ActivityCallback;
import com.garnorio.ccpay.utils.dialog.DialogQueue;

/**
 * The remaining-time dialog closed: it leaves the queue and the next queued dialog shows.
 */
class RemainGameTimeDialogListener implements ActivityCallback {
    final SyncGameTimeHelper helper;

    RemainGameTimeDialogListener(SyncGameTimeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDialogDismiss() {
        DialogQueue.getInstance().dismissByPriority(50);
    }
}
