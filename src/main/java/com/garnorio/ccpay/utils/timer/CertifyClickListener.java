package com.garnorio.ccpay.utils.timer;

import android.app.Activity;
import android.view.View;

import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.utils.dialog.DialogQueue;

/**
 * "Real-name auth" button of the limit dialog: closes it and opens the auth dialog, which cannot
 * be skipped when auth is mandatory.
 */
class CertifyClickListener implements View.OnClickListener {
    final SyncGameTimeHelper helper;
    final Activity activity;

    CertifyClickListener(SyncGameTimeHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean mustAuth = helper.gameTimeInfo != null && helper.gameTimeInfo.mustAuth();
        helper.dismissLimitDialog();
        DialogQueue.getInstance().removeDialog(40, false);
        LoginHelper.getInstance().showFloatingFull(activity, false, true, !mustAuth, null);
    }
}
