/*
 * Shows the time-limit-ended toast on the countdown's activity, via the main handler.
 */
package com.garnorio.ccpay.utils;

/*package*/
class ExpiredToastTask implements Runnable {
    final CountdownTask task;

    /*package*/
    ExpiredToastTask(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastHelper.showLongToast(task.activity, "限时领取结束");
    }
}
