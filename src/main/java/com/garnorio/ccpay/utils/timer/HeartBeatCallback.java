/*
 * Result handler for heartbeat and offline posts; it only logs the outcome, and never changes
 * polling state.
 */
package com.garnorio.ccpay.utils.timer;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.Logger;

class HeartBeatCallback extends HttpCallback {
    final OnlineHeartBeatPollingHelper helper;

    HeartBeatCallback(OnlineHeartBeatPollingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(Object object) {
        super.onSuccess(object);
        Logger.info("OnlineHeartBeatPollingHelper", "postOnlineHeartBeatData onSuccess");
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        Logger.info("OnlineHeartBeatPollingHelper", "postOnlineHeartBeatData onFailure errMsg:" + msg);
    }
}
