/*
 * Base class for taking a screenshot and saving it as a JPEG under storageDir. takeScreenshot
 * checks external storage, then reads the display metrics on a new thread and calls the subclass's
 * startCapture. The subclass writes a raw capture to the fixed temp file and calls saveScreenshot.
 * saveScreenshot waits for that file, re-encodes it under a timestamp name, asks the media scanner
 * to index it, and posts a notification and a toast. ShutterSoundRunnable reads the shared
 * SoundPool and sound id on the UI handler.
 */
package com.garnorio.ccpay.utils.screenshot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ThreadUtils;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.NotificationHelper;
import com.garnorio.ccpay.utils.StorageUtils;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.utils.media.DisplayUtils;
import com.garnorio.ccpay.utils.media.MediaDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 实现截屏抽象类
 * <p>
 * 使用MediaProject+VirtualDisplay的方法来截屏
 */
public abstract class ScreenshotTaker {
    protected Context mContext;
    protected Handler mUiHandler;
    protected SoundPool soundPool;
    protected int shutterSoundId;
    protected String storageDir;

    public ScreenshotTaker(Context context, Handler uiHandler, String storageDir) {
        mContext = context;
        mUiHandler = uiHandler;
        this.storageDir = storageDir;
        // Allows up to five overlapping streams on the system stream; a failed load leaves
        // shutterSoundId at 0.
        soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 0);
        try {
            shutterSoundId = soundPool.load(context, R.raw.lion_camera_click, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only API 21 and above get an implementation; older versions return null, so callers must
     * check the result.
     */
    public static ScreenshotTaker create(Context context, Handler uiHandler, String storageDir) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new VirtualDisplayScreenshot(context, uiHandler, storageDir);
        } else {
            return null;
        }
    }

    public abstract void startCapture(int width, int height, int density);

    public void playShutterSound() {
        ThreadUtils.postToHandler(mUiHandler, new ShutterSoundRunnable(this));
    }

    public void takeScreenshot() {
        Logger.info(new Object [] { "Logger", "doScreenshot----------------------"});
        if (StorageUtils.isExternalStorageMounted()) {
            new Thread(new MetricsRunnable(this)).start();
        } else {
            ToastHelper.showLongToast(mContext, mContext.getString(R.string.lion_toast_sd_card_unable));
        }
    }

    void saveScreenshot() {
        String fileName = DisplayUtils.buildTimeStamp();
        String filePath = getFilePath(fileName);
        int rotate = DisplayUtils.getRotationDegrees(mContext);
        String tempFilePath = getTempFilePath();
        // Polls every 500 ms until the temp file exists with a nonzero length; there is no
        // timeout, so this thread waits as long as the file stays missing or empty.
        while (isFileMissing(tempFilePath)) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        // compressBitmapFile returns quietly when decoding or writing fails, and the broadcast,
        // notification and toast below run only when the JPEG was written.
        compressBitmapFile(tempFilePath, filePath, rotate);
        if (isFileMissing(filePath)) {
            showToast(mContext.getString(R.string.lion_toast_screenshot_fail));
            return;
        }

        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .fromFile(new File(filePath))));


        String successMessage = mContext.getString(R.string.lion_toast_screenshot_success_and_save, MediaDirs.getScreenshotDir());
        NotificationHelper.showImageNotification(mContext, successMessage
                , mContext.getString(R.string.lion_text_click_view), successMessage);
        ToastHelper.postToast(mUiHandler, mContext, successMessage, Toast.LENGTH_LONG);
    }

    void showToast(String message) {
        ToastHelper.postToast(mUiHandler, mContext, message, Toast.LENGTH_LONG);
    }

    private boolean isFileMissing(String filePath) {
        File file = new File(filePath);
        return !(file.exists() && file.length() > 0);
    }

    private static void compressBitmapFile(String oldFilePath, String newFilePath, int rotate) {
        Bitmap bitmap = BitmapFactory.decodeFile(oldFilePath);
        if (bitmap == null) {
            return;
        }
        // The temp file is deleted as soon as it is decoded, so the next capture's wait starts
        // with no leftover file.
        new File(oldFilePath).delete();
        Matrix matrix = new Matrix();
        // Rotation is applied only below API 21; on newer versions the identity matrix makes
        // createBitmap copy the image without turning it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            int rotate1 = rotate;
            matrix.preRotate(rotate1);
        }
        Bitmap rotatedBitmap = Bitmap
                .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        FileOutputStream fos = null;
        boolean written = false;
        try {
            fos = new FileOutputStream(newFilePath);
            // Re-encodes at quality 80, down from the 100 the subclass uses for the temp file.
            written = rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (Exception e) {
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                written = false;
            }
        }
        if (!written) {
            new File(newFilePath).delete();
        }
    }

    protected final String getTempFilePath() {
        // Every capture shares this one fixed path.
        return storageDir + "/" + ".tmp.jpg";
    }

    private final String getFilePath(String name) {
        return storageDir + "/" + name + ".jpg";
    }
}
