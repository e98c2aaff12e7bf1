/*
 * Callback for the upload-token request: success starts the chain at index 0, and failure passes
 * the server message to the uploader's failure notice, so no image is uploaded.
 */
package com.garnorio.ccpay.request2;

import com.garnorio.ccpay.request.HttpCallback;

class UploadStartCallback extends HttpCallback {
    final ImageUploader mUploader;

    UploadStartCallback(ImageUploader uploader) {
        this.mUploader = uploader;
    }

    public void onSuccess(Object result) {
        super.onSuccess(result);
        this.mUploader.uploadAt(0);
    }

    public void onFailure(int errorCode, String msg) {
        super.onFailure(errorCode, msg);
        this.mUploader.notifyImageFailed(msg);
    }
}
