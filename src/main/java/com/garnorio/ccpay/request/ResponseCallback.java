package com.garnorio.ccpay.request;

/**
 * What an ApiRequest tells its caller.
 */
public interface ResponseCallback {

    void onStart();

    void onFinish();

    void onSuccess(Object result);

    void onFailure(int code, String msg);
}
