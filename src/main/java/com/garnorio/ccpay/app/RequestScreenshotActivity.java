/*
 * Short-lived page that asks the system for screen capture permission, hands the outcome to
 * ProjectionHolder.deliver, with null for denial, missing data or an error, and then finishes.
 */
package com.garnorio.ccpay.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import com.garnorio.ccpay.utils.media.record.ProjectionHolder;

/**
 * 透明页：向系统申请录屏授权，把得到的 MediaProjection（或失败）交给 ProjectionHolder 后关闭
 */
public class RequestScreenshotActivity extends Activity {
    /**
     * Request code checked in onActivityResult to pick out the capture prompt's answer.
     */
    private static final int REQUEST_PROJECTION = 1;
    private MediaProjectionManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Only on a fresh start; after a recreation the earlier prompt is still pending, and
        // asking again would show a second one.
        if (savedInstanceState == null) {
            startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_PROJECTION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PROJECTION) {
            Object projection = null;
            if (resultCode == RESULT_OK && data != null) {
                // getMediaProjection may throw; that is handled the same way as a denial,
                // delivering null.
                try {
                    projection = manager.getMediaProjection(resultCode, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ProjectionHolder.deliver(projection);
            finish();
        }
    }
}
