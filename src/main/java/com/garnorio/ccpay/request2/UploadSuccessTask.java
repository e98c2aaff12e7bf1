/*
 * Runs on the handler thread after an image upload succeeds. It records the storage key as the
 * image's online address, notifies the listener, then advances to the next index.
 */
package com.garnorio.ccpay.request2;

import com.garnorio.ccpay.utils.Logger;

class UploadSuccessTask implements Runnable {
    final ImageUploadCallback mCallback;

    UploadSuccessTask(ImageUploadCallback callback) {
        this.mCallback = callback;
    }

    public void run() {

        Logger.info("ProtocolUploadImg",
                "onSuccess",
                "imageFilePath:" + mCallback.mImagePath,
                "onlineUrl:" + mCallback.mOnlineUrl);

        // Recorded before advancing, so getUploadedUrls already sees this entry when completion is
        // reported.
        this.mCallback.mUploader.mUploadedUrls.put(this.mCallback.mImagePath, this.mCallback.mOnlineUrl);
        this.mCallback.mUploader.notifyImageUploaded(this.mCallback.mImagePath);
        this.mCallback.mUploader.uploadAt(this.mCallback.mIndex + 1);
    }
}
