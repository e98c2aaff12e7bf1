/*
 * Main-thread step that sends one regular heartbeat, with an empty action, for the current SDK
 * user.
 */
package com.garnorio.ccpay.utils.timer;

import com.garnorio.ccpay.sdk.SDK;

class HeartBeatRunnable implements Runnable {
    final HeartBeatTimerTask task;
    HeartBeatRunnable(HeartBeatTimerTask task) {
        this.task=task;
    }

    @Override
    public void run() {
        // User id and application are read when this runs, not when it was posted.
        task.helper.postHeartBeat(SDK.getInstance().getApplication(), SDK.getInstance().getUserId(), "");
    }
}
