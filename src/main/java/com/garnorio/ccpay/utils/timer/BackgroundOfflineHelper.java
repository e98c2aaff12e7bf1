/*
 * After the app has gone to the background, waits for a configured delay and then reports the user
 * offline. ActivityLifecycleListener updates activityCount and pendingOffline and calls
 * startCountDown or cancelCountDown. OfflineCountDownTask fires once after the delay, posts the
 * offline report through OnlineHeartBeatPollingHelper, and cancels this countdown. register must
 * be called with the Application for any of this to run.
 */
package com.garnorio.ccpay.utils.timer;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;

import com.garnorio.ccpay.request2.ConfigLoadRequest;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.Logger;

import java.util.Timer;

/**
 * 切换到后台后，倒计时结束上报下线信号
 */
public class BackgroundOfflineHelper {
    /**
     * Started-minus-stopped activity count, maintained by ActivityLifecycleListener.
     */
    int activityCount;
    // activity切换到后台，还没切换到前台时
    boolean pendingOffline;
    private Timer mTimer;
    /**
     * Guards cancelCountDown so it only cancels a timer that is actually running.
     */
    private boolean countingDown;
    /**
     * Default only; startCountDown replaces it from the loaded config.
     */
    private long countDownInterval = 5000L;

    public BackgroundOfflineHelper() {
        activityCount = 0;
        pendingOffline = false;
        countingDown = false;
    }

    /**
     * Activity lifecycle callbacks on Application exist from API 14, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void register(Application app) {
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
    }

    public void release() {
        Logger.info("BackgroundOfflineHelper", "release");
        cancelCountDown();
    }

    /**
     * A cancelled java.util.Timer cannot be reused, so startCountDown always builds a fresh one
     * after calling this.
     */
    final void cancelCountDown() {
        if (mTimer != null && countingDown) {
            Logger.info("BackgroundOfflineHelper", "cancelCountDown");
            countingDown = false;
            mTimer.cancel();
        }
    }

    final void startCountDown() {
        cancelCountDown();
        Logger.info("BackgroundOfflineHelper", "startCountDown");
        // The config value is in seconds; for example 30 becomes 30000 ms for both the first delay
        // and the period.
        countDownInterval = ConfigLoadRequest.getClientSdkBackgroundTime(SDK.getInstance().getApplication()) * 1000L;
        countingDown = true;
        mTimer = new Timer();
        // The task cancels this timer after its first run, so the repeat period only matters if
        // that cancel does not happen.
        mTimer.schedule(new OfflineCountDownTask(this), countDownInterval, countDownInterval);
    }
}
