package com.garnorio.ccpay.utils.media;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.garnorio.ccpay.app.RequestScreenshotActivity;
import com.garnorio.ccpay.dialog.PostDialog;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request2.ImageUploadTokenRequest;
import com.garnorio.ccpay.request2.ImageUploader;
import com.garnorio.ccpay.utils.FileUploader;
import com.garnorio.ccpay.utils.Md5Utils;
import com.garnorio.ccpay.utils.NotificationHelper;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.utils.media.record.CodecRecordEngine;
import com.garnorio.ccpay.utils.media.record.ProjectionHolder;
import com.garnorio.ccpay.utils.media.record.ProjectionListener;
import com.garnorio.ccpay.utils.screenshot.ScreenshotTaker;
import com.garnorio.pay.sdk.lion.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 悬浮窗录屏菜单的操作：截图、开始/结束录屏、上传本地视频
 */
public class MediaActions {
    private static final int VIDEO_BIT_RATE = 4000000;
    static CodecRecordEngine engine;

    /**
     * 截图保存到 MediaDirs.getScreenshotDir()
     */
    public static void takeScreenshot(Context context) {
        ScreenshotTaker taker = ScreenshotTaker.create(context.getApplicationContext(),
                new Handler(Looper.getMainLooper()), MediaDirs.getScreenshotDir());
        if (taker != null) {
            taker.takeScreenshot();
        } else {
            ToastHelper.showLongToastRes(context, R.string.lion_toast_can_not_screen_shot);
        }
    }

    public static synchronized boolean isRecording() {
        return engine != null;
    }

    /**
     * 未在录屏时申请授权并开始录制到 MediaDirs.getVideoDir()；录屏中则结束并通知
     */
    public static synchronized void toggleRecord(final Context context) {
        final Context app = context.getApplicationContext();
        if (engine != null) {
            engine.stop();
            engine = null;
            String title = app.getString(R.string.lion_text_video_list);
            NotificationHelper.showVideoNotification(app, title, app.getString(R.string.lion_text_click_view), title);
            return;
        }
        if (ProjectionHolder.isLocked()) {
            return;
        }
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        final int width = dm.widthPixels / 2 * 2;
        final int height = dm.heightPixels / 2 * 2;
        final int dpi = dm.densityDpi;
        ProjectionHolder.lock();
        ProjectionHolder.setListener(new ProjectionListener() {
            @Override
            public void onProjectionReady(Object projection) {
                startRecord(app, (MediaProjection) projection, width, height, dpi);
            }

            @Override
            public void onProjectionFailed() {
                ToastHelper.showLongToastRes(app, R.string.lion_toast_can_not_screen_shot);
            }
        });
        Intent intent = new Intent(app, RequestScreenshotActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    static synchronized void startRecord(Context app, MediaProjection projection, int width, int height, int dpi) {
        engine = new CodecRecordEngine(MediaDirs.getVideoDir() + "/" + DisplayUtils.buildTimeStamp() + ".mp4",
                width, height, dpi, VIDEO_BIT_RATE);
        try {
            engine.start(projection);
            ToastHelper.showLongToastRes(app, R.string.lion_toast_floating_record_notice);
        } catch (Exception e) {
            e.printStackTrace();
            engine.stop();
            engine = null;
            ToastHelper.showLongToastRes(app, R.string.lion_toast_video_fail);
        }
    }

    /**
     * 上传本地视频（multipart，同图片上传的地址与凭证），进度显示在 PostDialog
     */
    public static void postVideo(final Context context, final String path) {
        final PostDialog dialog = new PostDialog(context, context.getString(R.string.lion_toast_community_upload_video));
        dialog.show();
        new ImageUploadTokenRequest(context, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                File file = new File(path);
                Map params = new HashMap();
                params.put("key", ImageUploadTokenRequest.getPath(context) + Md5Utils.fileMd5(file));
                params.put("token", ImageUploadTokenRequest.getToken(context));
                FileUploader.uploadFile(ImageUploader.getUploadUrl(), params, file, new HttpCallback() {
                    @Override
                    public void onProgress(int current, int total) {
                        if (total > 0) {
                            dialog.setProgress((int) (current * 100L / total));
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        dialog.dismiss();
                        ToastHelper.showLongToastRes(context, R.string.lion_toast_community_post_subject_success);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dialog.dismiss();
                        ToastHelper.showLongToastRes(context, R.string.lion_toast_video_fail);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                dialog.dismiss();
                ToastHelper.showLongToast(context, msg);
            }
        }).postRequest();
    }
}
