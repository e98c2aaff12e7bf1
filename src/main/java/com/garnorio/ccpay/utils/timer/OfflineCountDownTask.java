/*
 * Fires once the background delay has passed: it reports the user offline, then stops its own
 * timer.
 */
package com.garnorio.ccpay.utils.timer;

import com.garnorio.ccpay.sdk.SDK;

import java.util.TimerTask;

/**
 * 线上下线轮询-后台上报下线
 */
class OfflineCountDownTask extends TimerTask {
    final BackgroundOfflineHelper helper;

    OfflineCountDownTask(BackgroundOfflineHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        OnlineHeartBeatPollingHelper.getInstance().postOfflineData(SDK.getInstance().getApplication(), SDK.getInstance().getUserId());
        // Cancelling here turns the repeating schedule into a one-shot report.
        helper.cancelCountDown();
    }
}
