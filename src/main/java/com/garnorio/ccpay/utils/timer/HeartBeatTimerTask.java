/*
 * Ticks once per second on the timer thread and, every heartBeatInterval ticks, posts a heartbeat
 * to the main handler.
 */
package com.garnorio.ccpay.utils.timer;

import com.garnorio.ccpay.utils.ThreadUtils;

import java.util.TimerTask;

/**
 * 线上下线轮询-心跳包
 */
class HeartBeatTimerTask extends TimerTask {
    final OnlineHeartBeatPollingHelper helper;

    HeartBeatTimerTask(OnlineHeartBeatPollingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // With heartBeatInterval 300, ticks 1 to 299 only count, and tick 300 resets to 0 and
        // sends a heartbeat.
        helper.elapsedSeconds++;
        if (helper.elapsedSeconds == helper.heartBeatInterval) {
            helper.elapsedSeconds = 0;
            ThreadUtils.postToHandler(helper.mHandler, new HeartBeatRunnable(this));
        }
    }
}
