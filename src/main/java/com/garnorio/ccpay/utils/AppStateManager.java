/*
 * Runs coupon countdowns per activity. startCountdown records an expiry time and starts a
 * CountdownTask thread, which calls notifyCountdown every second. notifyCountdown posts a
 * CountdownUpdateTask to the main thread for each registered CouponItem. stopCountdown removes the
 * activity's entries, which ends the loop.
 */
package com.garnorio.ccpay.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.ccpay.bean.CouponItem;
import com.garnorio.ccpay.manager.BaseActivityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppStateManager extends BaseActivityManager {
    private static AppStateManager instance = null;

    public static AppStateManager getInstance() {
        synchronized (AppStateManager.class) {
            if (instance == null) {
                instance = new AppStateManager();
            }
        }
        return instance;
    }

    /**
     * Tag to list of CouponItem; notifyCountdown looks up by Activity, so only items added with
     * the activity as tag get updates.
     */
    private Map callbacks = new HashMap();

    public synchronized void addCallback(Object tag, CouponItem callback) {
        List list = (List) this.callbacks.get(tag);
        if (list == null) {
            list = new ArrayList();
            this.callbacks.put(tag, list);
        }
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    /**
     * 优惠券参与活动开始倒计时
     */
    public void startCountdown(Activity activity, long expireTime) {
        expireTimes.put(activity, expireTime);
        Thread playThread = new Thread(new CountdownTask(this, activity));
        playThread.start();
    }

    /**
     * Main Looper, so updates posted from the countdown thread run on the UI thread.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());

    final synchronized void notifyCountdown(Activity activity, final long countdown) {
        List list = (List) this.callbacks.get(activity);
        CouponItem callback;
        if (list != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                callback = (CouponItem) list.get(i);
                if (isValid(callback)) {
                    if (isValid(callback.textViewRef)) {
                        ThreadUtils.postToHandler(mHandler, new CountdownUpdateTask(this, callback, countdown));
                    }
                }
            }
        }
    }

    public synchronized void stopCountdown(Activity activity) {
        activityMap.remove(activity);
        List list = (List) this.callbacks.remove(activity);
        if (list != null) {
            list.clear();
        }
        expireTimes.remove(activity);
    }

    /**
     * Activity to expiry time in milliseconds; an entry's presence keeps its CountdownTask
     * looping.
     */
    Map expireTimes = Collections.synchronizedMap(new HashMap());
}
