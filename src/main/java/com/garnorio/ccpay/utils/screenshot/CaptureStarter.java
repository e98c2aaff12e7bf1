/*
 * Second step of the chain: creates the virtual display through startProjection, then schedules
 * CaptureRunnable 1000 ms later on the UI handler; if setup fails, it shows the failure toast
 * instead.
 */
package com.garnorio.ccpay.utils.screenshot;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ThreadUtils;

//启动VirtualDisplay捕获
class CaptureStarter implements Runnable {

    final ScreenshotProjectionListener listener;

    CaptureStarter(ScreenshotProjectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.owner.startProjection()) {
            ThreadUtils.postToHandlerDelayed(listener.owner.mUiHandler, new CaptureRunnable(this), 1000);
        } else {
            listener.owner.showToast(listener.owner.mContext.getString(R.string.lion_toast_screenshot_fail));
        }
    }
}
