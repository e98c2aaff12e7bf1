/*
 * Runs on the main-thread handler after the countdown first drops to five minutes or less, and
 * asks the helper for a server time sync.
 */
package com.garnorio.ccpay.utils.timer;

class FiveMinutesSyncRunnable implements Runnable {
    final GameTimeCountDownTask task;

    FiveMinutesSyncRunnable(GameTimeCountDownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.helper.syncGameTime();
    }
}
