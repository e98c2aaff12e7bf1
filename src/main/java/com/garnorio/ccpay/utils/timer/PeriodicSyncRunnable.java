package com.garnorio.ccpay.utils.timer;

/**
 * Sync sent every 300 counted seconds.
 */
class PeriodicSyncRunnable implements Runnable {
    final GameTimeCountDownTask task;

    PeriodicSyncRunnable(GameTimeCountDownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.helper.syncGameTime();
    }
}
