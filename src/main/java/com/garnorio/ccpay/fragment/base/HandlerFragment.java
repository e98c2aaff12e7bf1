/*
 * Gives fragments a WeakHandler, created in initConfig, for posting runnables. On destroy it
 * removes all pending callbacks and then passes the release on to onReleaseExtra.
 */
package com.garnorio.ccpay.fragment.base;

import android.os.Handler;
import android.os.Message;

import com.garnorio.ccpay.utils.ThreadUtils;
import com.garnorio.ccpay.utils.WeakHandler;

// Fragment的Handler封装
public abstract class HandlerFragment extends ScrollableFragment {

    private Handler mHandler;

    @Override
    protected void initConfig() {
        super.initConfig();
        // Created after super.initConfig, so the activity has already been captured.
        mHandler = new WeakHandler(this);
    }

    public final void post(Runnable runnable) {
        // Posts with a delay of zero.
        postDelayed(runnable, 0);
    }

    public final void postDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils.postToHandlerDelayed(mHandler, runnable, delayMillis);
    }

    protected void handleMessage(Message msg) {
    }

    private void removeCallbacksAndMessages() {
        ThreadUtils.removeAllCallbacks(mHandler);
        mHandler = null;
    }

    @Override
    protected final void onReleaseResources() {
        // Final, so every subclass gets the handler cleanup before its own release in
        // onReleaseExtra.
        removeCallbacksAndMessages();

        onReleaseExtra();
    }

    protected abstract void onReleaseExtra();
}
