/*
 * Takes a photo with the system camera into an app-private JPEG file, waits until the camera has
 * written it, and then hands it to registered listeners. takePhoto creates the target file and
 * launches the camera with request code 1532. The hosting activity must pass its result to
 * handleCaptureResult, which shows a loading dialog and starts delayed checks through
 * PhotoCompressTask. That task ends in onPhotoSaved. The singleton keeps the current file, retry
 * counter and listener list between these calls.
 */
package com.garnorio.ccpay.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.app.base.BaseDlgLoadingFragmentActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoCapture {
    protected static PhotoCapture instance = null;

    public static PhotoCapture getInstance() {
        synchronized (PhotoCapture.class) {
            if (instance == null) {
                instance = new PhotoCapture();
            }
        }
        return instance;
    }

    protected PhotoCapture() {
    }

    /**
     * File handed to the camera by the latest takePhoto; handleCaptureResult checks this one, so a
     * second takePhoto before the result arrives moves the check to the newer file.
     */
    private File captureFile;

    /**
     * 创建文件
     */
    public File getPhotoFile(Context activity, String name) {
        return createImageFile(activity, Environment.DIRECTORY_PICTURES, "photo", name);
    }

    private File savedFile;

    /**
     * Builds <root dir>/<directory>/<name>.jpg, creating missing folders and an empty file; an
     * empty directory puts the file directly under root. Returns null after a toast if storage is
     * not emulated or creation throws IOException.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public File createImageFile(Context context, String root, String directory, String name) {
        if (Environment.isExternalStorageEmulated()) {
            File rootPath = context.getExternalFilesDir(root);
            //check root path exist
            if (!rootPath.exists()) {
                rootPath.mkdirs();
            }

            //check directory exist
            if (!TextUtils.isEmpty(directory)) {
                rootPath = new File(rootPath, directory);
                if (!rootPath.exists()) {
                    rootPath.mkdirs();
                }
            }
            File file = new File(rootPath, name + ".jpg");

            try {
                //create file
                if (!file.exists()) {
                    file.createNewFile();
                }
                return file;

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        showToastRes(context, R.string.lion_toast_community_sdcard_unavailable);
        return null;
    }

    private boolean photoSaved;

    public void takePhoto(Activity activity) {
        photoSaved = false;
        captureFile = getPhotoFile(activity, "user_card_" + System.currentTimeMillis());

        if (captureFile != null) {
            Logger.infoWithTag(captureFile.getAbsolutePath());
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // From Android 7 a file address may not leave the app; the camera gets a
                // content address from the FileProvider instead.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", captureFile)
                        : Uri.fromFile(captureFile));
                // 1532 must match the code handleCaptureResult tests; a failure to start the
                // camera is logged and shown to the user, and no result follows.
                activity.startActivityForResult(intent,
                        1532);
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.showLongToast(activity, String.valueOf(e));
            }
        }
    }

    /**
     * 要先保存文件，然后用户再处理文件，要给文件系统一点时间。要不就挂了
     */
    void checkFileAfterDelay(final BaseDlgLoadingFragmentActivity activity, final File savedPhotoFile) {
        // Each call schedules one check 1000 ms later; the task calls back here while the file is
        // still empty.
        ThreadUtils.postToHandlerDelayed(mHandler, new PhotoCompressTask(this, savedPhotoFile, activity), 1000);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first builds the singleton,
     * so that thread needs one.
     */
    private Handler mHandler = new Handler();
    /**
     * Reset to 0 per capture; incremented by PhotoCompressTask on each empty check.
     */
    int retryCount;

    public void handleCaptureResult(BaseDlgLoadingFragmentActivity activity,
                                    int requestCode, int resultCode, Intent data) {
        // Cancelled captures fall through: no dialog, no listener call.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (1532 == requestCode) {
                    retryCount = 0;
                    activity.showDlgLoading(activity.getString(R.string.lion_dlg_create_file_ing));
                    checkFileAfterDelay(activity, captureFile);
                }
                break;
            default:
                break;
        }

    }

    final void showToastRes(Context context, int res) {
        ToastHelper.showLongToast(context, context.getString(res));
    }

    public void onPhotoSaved(File photoFile) {
        photoSaved = true;
        savedFile = photoFile;
        Logger.infoWithTag(photoFile.getAbsolutePath());
        PhotoSaveListener listener;
        // Walking from the end lets a listener remove itself without skipping another; a throwing
        // listener is ignored so the rest still run.
        for (int j = listeners.size() - 1; j >= 0; j--) {
            listener = (PhotoSaveListener) listeners.get(j);
            try {
                listener.onPhotoReady(photoFile);
            } catch (Exception e) {
            }
        }
    }

    private List listeners = new ArrayList();

    /**
     * Duplicates are ignored, so each listener runs once per photo; the singleton keeps it until
     * removeListener.
     */
    public void addListener(PhotoSaveListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PhotoSaveListener listener) {
        listeners.remove(listener);
    }
}
