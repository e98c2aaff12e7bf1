/*
 * Click listener that forwards a click to onThrottledClick only when at least 1000 ms have passed
 * since the last accepted click.
 */
package com.garnorio.ccpay.callback;

import android.view.View;

/** 防抖点击 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    /**
     * Static, so the one-second window is shared by every subclass instance: a click on one view
     * also blocks clicks on any other view for that second.
     */
    private static long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 1000) {
            lastClickTime = currentTime;
            onThrottledClick(v);
        }
    }

    public abstract void onThrottledClick(View v);
}
