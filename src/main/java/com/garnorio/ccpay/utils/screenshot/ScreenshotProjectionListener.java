/*
 * Links the projection request to the capture chain. On success it stores the projection on the
 * owner and posts CaptureStarter to the UI handler after 500 ms; on failure it only shows a toast.
 */
package com.garnorio.ccpay.utils.screenshot;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ThreadUtils;
import com.garnorio.ccpay.utils.media.record.ProjectionListener;

class ScreenshotProjectionListener implements ProjectionListener {

    final VirtualDisplayScreenshot owner;

    ScreenshotProjectionListener(VirtualDisplayScreenshot screenshot) {
        this.owner = screenshot;
    }

    @Override
    public void onProjectionReady(Object projection) {
        owner.projection = projection;
        ThreadUtils.postToHandlerDelayed(owner.mUiHandler, new CaptureStarter(this), 500);
    }

    @Override
    public void onProjectionFailed() {
        owner.showToast(owner.mContext.getString(R.string.lion_toast_screenshot_fail_root));
    }
}
