package com.garnorio.ccpay.utils.timer;

import com.garnorio.ccpay.utils.ThreadUtils;
import com.garnorio.ccpay.utils.Logger;

import java.util.TimerTask;

/**
 * 游戏时间倒计时
 */
class GameTimeCountDownTask extends TimerTask {
    final SyncGameTimeHelper helper;

    GameTimeCountDownTask(SyncGameTimeHelper helper) {
        this.helper = helper;
    }

    /**
     * Runs on the timer thread, holding the helper as the main thread does when it sets the server's
     * time, so a tick never writes back an older count; a tick that waited past cancelCountDown does
     * nothing. Remaining time is clamped at 0 and UI work is posted to the main-thread handler.
     */
    @Override
    public void run() {
        synchronized (helper) {
            if (!helper.counting) {
                return;
            }
            helper.elapsedSeconds++;
            helper.mSurplusTime--;
            if (helper.mSurplusTime <= 0) {
                helper.mSurplusTime = 0;
            }

            ThreadUtils.postToHandler(helper.mHandler, new UpdateSurplusTimeRunnable(this));

            // At zero the countdown stops and the server is told time is over instead of running a
            // normal sync.
            if (helper.mSurplusTime == 0) {
                Logger.info("SyncGameTimeHelper", "mSurplusTime: " + helper.mSurplusTime);
                helper.cancelCountDown();
                ThreadUtils.postToHandler(helper.mHandler, new GameTimeOverRunnable(this));
            } else if (helper.mSurplusTime <= 300 && !helper.fiveMinuteWarned) {
                // 剩余时间首次不足5分钟时同步一次游戏时间
                helper.fiveMinuteWarned = true;
                Logger.info("SyncGameTimeHelper", "mSurplusTime: " + helper.mSurplusTime);
                Logger.info("SyncGameTimeHelper", "startCountDown surplusTime <= 5 minutes");
                // Resets the periodic counter if it also hit 300 on this tick, so two syncs are not
                // sent close together.
                if (helper.elapsedSeconds == 300) {
                    helper.elapsedSeconds = 0;
                }
                ThreadUtils.postToHandler(helper.mHandler, new FiveMinutesSyncRunnable(this));
            } else if (helper.elapsedSeconds == 300) {
                helper.elapsedSeconds = 0;
                Logger.info("SyncGameTimeHelper", "mSurplusTime: " + helper.mSurplusTime);
                ThreadUtils.postToHandler(helper.mHandler, new PeriodicSyncRunnable(this));
            }
        }
    }
}
