/*
 * Runs on the handler thread after an image upload fails: it logs the error code and message, then
 * passes the message to the uploader's failure notice. It never calls uploadAt, so the remaining
 * images are not uploaded.
 */
package com.garnorio.ccpay.request2;

import com.garnorio.ccpay.utils.Logger;

class UploadFailureTask implements Runnable {
    final ImageUploadCallback mCallback;
    final int mState;
    final String mErrMsg;

    UploadFailureTask(ImageUploadCallback callback, int state, String errMsg) {
        this.mCallback = callback;
        this.mState = state;
        this.mErrMsg = errMsg;
    }

    public void run() {

        Logger.info("ProtocolUploadImg",
                "onFailure",
                "state:" + mState,
                "errMsg:" + mErrMsg);
        this.mCallback.mUploader.notifyImageFailed(this.mErrMsg);
    }
}
