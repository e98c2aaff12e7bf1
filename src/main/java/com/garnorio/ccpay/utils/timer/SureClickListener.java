package com.garnorio.ccpay.utils.timer;

import android.app.Activity;
import android.view.View;

import com.garnorio.ccpay.utils.dialog.DialogQueue;
import com.quicksdk.apiadapter.chongchong.SdkAdapter;

/**
 * Confirm button of the notice-only limit dialog: closes it; when the play time is over the game
 * ends.
 */
class SureClickListener implements View.OnClickListener {
    final SyncGameTimeHelper helper;
    final Activity activity;

    SureClickListener(SyncGameTimeHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        helper.dismissLimitDialog();
        DialogQueue.getInstance().dismissByPriority(40);
        if (helper.gameTimeInfo != null && helper.gameTimeInfo.isTimeOver()) {
            SdkAdapter.getInstance().exitSuccessed();
        }
    }
}
