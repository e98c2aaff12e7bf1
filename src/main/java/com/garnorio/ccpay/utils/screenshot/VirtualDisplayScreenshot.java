/*
 * Captures the screen through a media projection and a mirroring virtual display, using reflection
 * for the projection, ImageReader and VirtualDisplay calls. startCapture stores the size, locks
 * ProjectionHolder, registers a listener and launches the activity that obtains the projection.
 * The listener stores the projection, and after delays startProjection creates the reader and the
 * display. captureImage then grabs the latest frame, writes it to the temp file and calls
 * saveScreenshot. captureImage always tears down the image, the display and the projection, so
 * every screenshot goes through startCapture again.
 */
package com.garnorio.ccpay.utils.screenshot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Surface;

import com.garnorio.ccpay.app.RequestScreenshotActivity;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.ReflectUtils;
import com.garnorio.ccpay.utils.media.record.ProjectionHolder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

//通过VirtualDisplay进行截屏
public class VirtualDisplayScreenshot extends ScreenshotTaker {

    private int captureWidth;
    private int captureDensity;
    private int captureHeight;
    private Object imageReader;
    /**
     * Package-visible because ScreenshotProjectionListener sets it; it must be non-null before
     * startProjection runs.
     */
    Object projection = null;
    private Object virtualDisplay = null;

    public VirtualDisplayScreenshot(Context context, Handler uiHandler, String storageDir) {
        super(context, uiHandler, storageDir);
    }

    @Override
    public void startCapture(int width, int height, int density) {
        Logger.info(new Object [] { "Logger", "startScreenShot----------------------"});
        captureHeight = height;
        captureWidth = width;
        captureDensity = density;
        ProjectionHolder.lock();
        ProjectionHolder.setListener(new ScreenshotProjectionListener(this));
        Intent intent = new Intent(mContext, RequestScreenshotActivity.class);
        // Required to start an activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    final boolean startProjection() {
        boolean result = false;
        try {
            Class<?> imgReaderCls = Class.forName("android.media.ImageReader");
            // Creates a one-image RGBA_8888 reader at the capture size; its surface becomes the
            // virtual display's output.
            imageReader = imgReaderCls.getDeclaredMethod("newInstance", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE)
                    .invoke(imgReaderCls, captureWidth, captureHeight, PixelFormat.RGBA_8888, 1);
            Surface suf = (Surface) imgReaderCls.getMethod("getSurface").invoke(imageReader);
            Class cb = Class.forName("android.hardware.display.VirtualDisplay$Callback");
            Method createVDMethod = projection.getClass()
                    .getMethod("createVirtualDisplay", String.class, int.class, int.class, int.class, int.class, Surface.class, cb, Handler.class);
            // AUTO_MIRROR makes the virtual display show the contents of the default display.
            int virtualDisplay_FLAG_AUTO_MIRROR = Integer
                    .parseInt(ReflectUtils.getStaticField("android.hardware.display.DisplayManager", "VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR").toString());
            // No callback or handler is passed; any reflection or platform failure lands in the
            // catch, and the method returns false.
            virtualDisplay = createVDMethod
                    .invoke(projection, getClass().getName(), captureWidth, captureHeight, captureDensity, virtualDisplay_FLAG_AUTO_MIRROR, suf, null, null);
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * 获取截屏
     */
    final void captureImage() {
        playShutterSound();
        Bitmap bitmap = null;
        FileOutputStream fostream = null;
        Object image = null;
        try {
            image = imageReader.getClass().getMethod("acquireLatestImage").invoke(imageReader);
            // A null image means no frame was ready, so nothing is saved and no toast is shown,
            // but the cleanup in finally still runs.
            if (image != null) {
                final Object[] planes = (Object[]) image.getClass().getMethod("getPlanes").invoke(image);

                final Class<?> imgPlaneCls = Class.forName("android.media.Image$Plane");
                final Object plane = planes[0];
                final ByteBuffer buffer = (ByteBuffer) imgPlaneCls.getMethod("getBuffer").invoke(plane);
                int pixelStride = Integer.parseInt(imgPlaneCls.getMethod("getPixelStride").invoke(plane).toString());
                // The row stride can exceed width times pixel stride. For example, width 1080 with
                // pixel stride 4 gives 4320 bytes; a row stride of 4352 leaves rowPadding at 32,
                // so the bitmap is 1080 + 8 = 1088 pixels wide to match the buffer.
                int rowPadding = Integer.parseInt(imgPlaneCls.getMethod("getRowStride").invoke(plane).toString())
                        - pixelStride * captureWidth;
                bitmap = Bitmap.createBitmap(captureWidth + rowPadding / pixelStride, captureHeight, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buffer);
                // Crops the padding columns off, back to exactly captureWidth by captureHeight.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, captureWidth, captureHeight, null, true);
                fostream = new FileOutputStream(getTempFilePath());
                // Writes at quality 100; saveScreenshot later re-encodes from this file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fostream);
                saveScreenshot();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(mContext.getString(R.string.lion_toast_screenshot_fail));
        } finally {
            if (fostream != null) {
                try {
                    fostream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }

            /**
             * 清理内存
             */
            if (image != null) {
                try {
                    image.getClass().getMethod("close").invoke(image);
                } catch (Exception ignored) {
                }
            }
            // The display and the projection are released after every attempt, whether it
            // succeeded or not.
            if (virtualDisplay != null) {
                try {
                    virtualDisplay.getClass().getMethod("release").invoke(virtualDisplay);
                } catch (Exception ignored) {
                }
            }
            if (imageReader != null) {
                try {
                    imageReader.getClass().getMethod("close").invoke(imageReader);
                } catch (Exception ignored) {
                }
            }
            if (projection != null) {
                try {
                    projection.getClass().getMethod("stop").invoke(projection);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
