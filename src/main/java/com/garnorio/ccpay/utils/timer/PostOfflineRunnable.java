/*
 * Main-thread step that sends the heartbeat with the action "offline" for the user captured when
 * the report was scheduled.
 */
package com.garnorio.ccpay.utils.timer;

import android.content.Context;

import com.garnorio.ccpay.utils.Logger;

class PostOfflineRunnable implements Runnable {
    final OnlineHeartBeatPollingHelper helper;
    final Context context;
    final String userId;

    PostOfflineRunnable(OnlineHeartBeatPollingHelper helper, Context context, String userId) {
        this.helper = helper;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void run() {
        Logger.info("OnlineHeartBeatPollingHelper", "postOnlineHeartBeatData ACTION_OFFLINE");
        // Context and user id come from when postOfflineData was called, not from the SDK at run
        // time.
        helper.postHeartBeat(context, userId, "offline");
    }
}
