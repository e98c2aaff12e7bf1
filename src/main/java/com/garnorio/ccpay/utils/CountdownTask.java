/*
 * Background loop for one activity. About once a second it reports the milliseconds left until its
 * expiry time. When time runs out it toasts, sends a final 0 and stops the countdown.
 */
package com.garnorio.ccpay.utils;

import android.app.Activity;

/*package*/
class CountdownTask implements Runnable {
    final AppStateManager manager;
    final Activity activity;

    /*package*/
    CountdownTask(AppStateManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        long counted;
        while (manager.expireTimes.get(activity) != null
                && ((Long) manager.expireTimes.get(activity)).longValue() > System.currentTimeMillis()) {
            counted = ((Long) manager.expireTimes.get(activity)).longValue() - System.currentTimeMillis();
            manager.notifyCountdown(activity, counted);//通知倒计时
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Skipped if stopCountdown already removed the entry, so a stopped countdown ends with no
        // toast.
        if (manager.expireTimes.get(activity) != null
                && ((Long) manager.expireTimes.get(activity)).longValue() < System.currentTimeMillis()) {//限时结束
            ThreadUtils.postToHandler(manager.mHandler, new ExpiredToastTask(this));
            manager.notifyCountdown(activity, 0);//通知倒计时
            manager.stopCountdown(activity);
        }
    }
}
