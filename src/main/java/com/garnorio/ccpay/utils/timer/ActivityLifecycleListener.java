/*
 * Tracks how many activities are started, and uses the transitions through zero to drive the
 * background offline logic. When the last started activity stops, it marks the app as pending
 * offline and, if a user is logged in, starts BackgroundOfflineHelper's countdown. When any
 * activity starts again while that mark is set, it clears the mark and, for a logged-in user,
 * cancels the offline countdown and restarts the online heartbeat polling. The helper owns the
 * counter and the flag; this listener is the only code shown that changes them.
 */
package com.garnorio.ccpay.utils.timer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.Logger;

/**
 * Activity生命周期监听器
 */
class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared state holder; activityCount and pendingOffline are read and written directly on it.
     */
    final BackgroundOfflineHelper helper;

    ActivityLifecycleListener(BackgroundOfflineHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        helper.activityCount++;
        Logger.info("BackgroundOfflineHelper", "onActivityStarted mCount=" + helper.activityCount);
        // Only a return from the background resumes heartbeats; switching between two foreground
        // activities leaves the counter above zero and skips this.
        if (helper.pendingOffline) {
            helper.pendingOffline = false;
            if (SDK.getInstance().isLogin()) {
                helper.cancelCountDown();
                OnlineHeartBeatPollingHelper.getInstance().startCountDown();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        helper.activityCount--;
        Logger.info("BackgroundOfflineHelper", "onActivityStopped mCount=" + helper.activityCount);
        // With A started (1), B started (2), A stopped (1), nothing happens; only when B stops (0)
        // is the app treated as backgrounded.
        if (helper.activityCount == 0) {
            helper.pendingOffline = true;
            if (SDK.getInstance().isLogin()) {
                helper.startCountDown();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
