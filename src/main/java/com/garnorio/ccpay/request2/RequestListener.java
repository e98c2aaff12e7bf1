/*
 * Callbacks for a request's lifecycle: start, cancel, progress by id, failure and success.
 */
package com.garnorio.ccpay.request2;

/**
 * 请求监听
 */
public interface RequestListener {
    void onStart();

    void onCancel();

    void onProgress(String id, long cur, long total);

    void onFail(String error);

    void onSuccess(String result);
}
