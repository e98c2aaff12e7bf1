/*
 * Receives the network events of one image upload and posts each one to the uploader's handler as
 * a task, so listener calls and the next upload step run on that handler's thread. It carries the
 * local path, the storage key and the list index that those tasks need.
 */
package com.garnorio.ccpay.request2;

import android.os.Handler;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ThreadUtils;

class ImageUploadCallback extends HttpCallback {
    final ImageUploader mUploader;
    final Handler mHandler;
    final String mImagePath;
    /**
     * Holds the storage key built in uploadLocalImage, which is recorded as this image's online
     * address on success.
     */
    final String mOnlineUrl;
    final int mIndex;

    ImageUploadCallback(ImageUploader uploader, Handler handler,
                        String imagePath, String onlineUrl, int index) {
        this.mUploader = uploader;
        this.mHandler = handler;
        this.mImagePath = imagePath;
        this.mOnlineUrl = onlineUrl;
        this.mIndex = index;
    }

    public void onSuccess(Object result) {
        super.onSuccess(result);
        ThreadUtils.postToHandler(this.mHandler, new UploadSuccessTask(this));
    }

    public void onFailure(int errorCode, String msg) {
        super.onFailure(errorCode, msg);
        ThreadUtils.postToHandler(this.mHandler, new UploadFailureTask(this, errorCode, msg));
    }

    public void onProgress(int current, int total) {
        super.onProgress(current, total);
        ThreadUtils.postToHandler(this.mHandler, new UploadProgressTask(this, current, total));
    }

    public void onFinish() {
        super.onFinish();
    }
}
