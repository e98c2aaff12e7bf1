/*
 * Runs on the thread started by takeScreenshot and passes the current display width, height and
 * density to startCapture; it does nothing when the context is null.
 */
package com.garnorio.ccpay.utils.screenshot;

import android.util.DisplayMetrics;

//用于截屏
class MetricsRunnable implements Runnable {

    final ScreenshotTaker screenshotTaker;

    MetricsRunnable(ScreenshotTaker screenshotTaker) {
        this.screenshotTaker = screenshotTaker;
    }

    @Override
    public void run() {
        if (screenshotTaker.mContext != null) {
            DisplayMetrics metrics = screenshotTaker.mContext.getResources()
                    .getDisplayMetrics();
            screenshotTaker.startCapture(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
        }
    }
}
