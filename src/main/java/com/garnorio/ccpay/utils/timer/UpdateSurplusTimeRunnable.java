/*
 * Main-thread step, posted on each countdown tick, that pushes the remaining seconds to the
 * notifier.
 */
package com.garnorio.ccpay.utils.timer;

class UpdateSurplusTimeRunnable implements Runnable {
    final GameTimeCountDownTask task;

    UpdateSurplusTimeRunnable(GameTimeCountDownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Reads mSurplusTime when this runs, so a sync applied between tick and run is reflected.
        task.helper.notifyRemainTime(task.helper.mSurplusTime);
    }
}
