/*
 * Runs on PhotoCapture's handler once per check. While the captured file is empty it reschedules
 * itself; once the file has bytes it shrinks the image in place and reports it through the owner's
 * onPhotoSaved.
 */
package com.garnorio.ccpay.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.app.base.BaseDlgLoadingFragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 压缩图片
 */
/*package*/ class PhotoCompressTask implements Runnable {
    final PhotoCapture owner;
    final File photoFile;
    final BaseDlgLoadingFragmentActivity activity;

    /*package*/ PhotoCompressTask(PhotoCapture owner, File photoFile,
                                  BaseDlgLoadingFragmentActivity activity) {
        this.owner = owner;
        this.photoFile = photoFile;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Empty means the camera is still writing; with the count reset per capture, the 11th
        // empty check (about 11 s) gives up with a toast and no listener call.
        if (photoFile.length() == 0) {
            owner.retryCount++;
            if (owner.retryCount > 10) {
                activity.closeDlgLoading();
                owner.showToastRes(activity, R.string.lion_toast_community_create_file_fail);
            } else {
                owner.checkFileAfterDelay(activity, photoFile);
            }

        } else {

            try {
                // 压缩
                BitmapFactory.Options options=new BitmapFactory.Options();
                // Reads only the dimensions, allocating no pixels.
                options.inJustDecodeBounds=true;

                BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
                options.inJustDecodeBounds = false;
                // Width 1920 gives 3; widths under 640 give 0, which the decoder treats as 1.
                options.inSampleSize = options.outWidth/640;
                Bitmap bitmap=BitmapFactory.decodeFile(photoFile.getAbsolutePath(),options);
                ByteArrayOutputStream ba = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ba);// (0 -
                // 100)压缩文件
                bitmap.recycle();
                FileOutputStream fout = new FileOutputStream(photoFile);
                byte[] byteArray = ba.toByteArray();
                try {
                    fout.write(byteArray);
                    fout.flush();
                } finally {
                    fout.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            activity.closeDlgLoading();
            owner.onPhotoSaved(photoFile);
        }

    }

}
