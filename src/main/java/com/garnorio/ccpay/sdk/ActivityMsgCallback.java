package com.garnorio.ccpay.sdk;

import android.app.Activity;

import com.garnorio.ccpay.bean.ActivityInfo;
import com.garnorio.ccpay.callback.ActivityCallback;
import com.garnorio.ccpay.dialog.ActivityDialog;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.dialog.DialogQueue;
import com.garnorio.ccpay.utils.dialog.DialogEntry;

/**
 * After login: the server's activity popup, when it has one, is queued below every other dialog (priority 10) and
 * leaves the queue when closed.
 */
class ActivityMsgCallback extends HttpCallback implements ActivityCallback {
    static final int PRIORITY = 10;

    final Activity activity;

    ActivityMsgCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ActivityDialog dialog = new ActivityDialog(activity).setCallback(this);
        dialog.setActivityInfo((ActivityInfo) ((ApiResult) result).second);
        DialogQueue.getInstance().enqueue(new DialogEntry(PRIORITY, dialog));
    }

    @Override
    public void onDialogDismiss() {
        DialogQueue.getInstance().dismissByPriority(PRIORITY);
    }
}
