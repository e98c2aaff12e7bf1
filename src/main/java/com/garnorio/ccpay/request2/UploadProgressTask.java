/*
 * Runs on the handler thread to forward one progress report, tagged with the image's local path
 * and with the int counts widened to the long values the listener takes.
 */
package com.garnorio.ccpay.request2;

class UploadProgressTask implements Runnable {
    final ImageUploadCallback mCallback;
    final int mProgress;
    final int mTotal;

    UploadProgressTask(ImageUploadCallback callback, int progress, int total) {
        this.mCallback = callback;
        this.mProgress = progress;
        this.mTotal = total;
    }

    public void run() {
        this.mCallback.mUploader.notifyProgress(this.mCallback.mImagePath, this.mProgress, this.mTotal);
    }
}
