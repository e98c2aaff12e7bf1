/*
 * Keeps the logged-in user reported as online by sending heartbeats. init creates a main-thread
 * Handler and starts a one-second Timer whose HeartBeatTimerTask counts ticks and posts a
 * heartbeat every heartBeatInterval ticks. startCountDown also sends one heartbeat at once.
 * postOfflineData stops the ticking and posts a heartbeat with the action "offline". init must run
 * before postOfflineData or the timer tasks, because they post to mHandler.
 */
package com.garnorio.ccpay.utils.timer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.ccpay.request2.ConfigLoadRequest;
import com.garnorio.ccpay.request2.HeartbeatRequest;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.DeviceInfo;
import com.garnorio.ccpay.utils.ThreadUtils;
import com.garnorio.ccpay.utils.Logger;

import java.util.Timer;

/**
 * 心跳包helper
 */
public class OnlineHeartBeatPollingHelper {
    private static volatile OnlineHeartBeatPollingHelper instance;
    private boolean mInit;
    private Timer mTimer;
    private boolean counting = false;
    /**
     * Heartbeat period in one-second ticks; startCountDown replaces the default with the
     * configured duration.
     */
    int heartBeatInterval = 300;
    Handler mHandler;
    /**
     * Ticks since the last heartbeat, advanced by HeartBeatTimerTask on the timer thread.
     */
    int elapsedSeconds = 0;

    public static OnlineHeartBeatPollingHelper getInstance() {
        if (instance == null) {
            synchronized (OnlineHeartBeatPollingHelper.class) {
                if (instance == null) {
                    instance = new OnlineHeartBeatPollingHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Idempotent: repeated calls only log until uninit clears mInit.
     */
    public void init() {
        Logger.info("OnlineHeartBeatPollingHelper", "init");
        if (!mInit) {
            mInit = true;
            elapsedSeconds = 0;
            mHandler = new Handler(Looper.getMainLooper());
            startCountDown();
        }
    }

    /**
     * Stops ticking and allows a later init to create a new handler and start again.
     */
    public void uninit() {
        Logger.info("OnlineHeartBeatPollingHelper", "unInit");
        mInit = false;
        elapsedSeconds = 0;
        cancelCountDown();
    }

    /**
     * 游戏后台下线
     */
    public void postOfflineData(Context context, String userId) {
        // Cancels first so no regular heartbeat follows the offline report; the report itself is
        // sent from the main thread.
        Logger.info("OnlineHeartBeatPollingHelper", "postOfflineData");
        // 游戏切后台后取消之前的定时任务
        cancelCountDown();
        ThreadUtils.postToHandler(mHandler, new PostOfflineRunnable(this, context, userId));
    }

    /**
     * 心跳包
     */
    final void postHeartBeat(Context context, String userId, String action) {
        // action is empty for a regular heartbeat and "offline" for the background report.
        Logger.info("OnlineHeartBeatPollingHelper", "postOnlineHeartBeatData userId:" + userId);
        Logger.info("OnlineHeartBeatPollingHelper", "postOnlineHeartBeatData action:" + action);
        String appId = String.valueOf(SDK.getInstance().getAppId());
        DeviceInfo info = DeviceInfo.getInstance(context);
        // The MAC address is encoded by DeviceInfo before it is sent.
        String mac = DeviceInfo.encode(info.macAddress);
        new HeartbeatRequest(context, userId, appId, mac, action, new HeartBeatCallback(this)).postRequest();
    }

    /**
     * Timers are never reused after cancel; startCountDown always creates a new one.
     */
    public void cancelCountDown() {
        if (mTimer != null && counting) {
            Logger.info("OnlineHeartBeatPollingHelper", "cancelCountDown");
            counting = false;
            mTimer.cancel();
        }
    }

    public void startCountDown() {
        cancelCountDown();
        Logger.info("OnlineHeartBeatPollingHelper", "startCountDown");
        // Re-read on every start, so a changed config takes effect at the next restart.
        heartBeatInterval = ConfigLoadRequest.getClientHeartbeatDuration(SDK.getInstance().getApplication());

        counting = true;
        elapsedSeconds = 0;
        mTimer = new Timer();
        // The first tick runs immediately and then every second. The direct postHeartBeat call
        // that follows reports the user online without waiting a full interval.
        mTimer.schedule(new HeartBeatTimerTask(this),
                0, 1000);
        // 立即上线
        postHeartBeat(SDK.getInstance().getApplication(), SDK.getInstance().getUserId(), "");
    }
}
