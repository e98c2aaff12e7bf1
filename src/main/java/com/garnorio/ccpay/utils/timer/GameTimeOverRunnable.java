/*
 * Posted to the main thread when the countdown reaches zero; it sends the time-over request (type
 * 2) to the server.
 */
package com.garnorio.ccpay.utils.timer;

class GameTimeOverRunnable implements Runnable {
    final GameTimeCountDownTask task;

    GameTimeOverRunnable(GameTimeCountDownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.helper.syncGameTimeOver();
    }
}
