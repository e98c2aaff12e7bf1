package com.garnorio.ccpay.request;

/**
 * A ResponseCallback whose methods do nothing until a subclass overrides them.
 */
public class HttpCallback implements ResponseCallback {

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(int code, String msg) {
    }

    public void onProgress(int current, int total) {
    }
}
