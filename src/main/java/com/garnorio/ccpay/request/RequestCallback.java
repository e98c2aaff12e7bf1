package com.garnorio.ccpay.request;

/**
 * The raw HTTP callback of ApiClient.
 */
public abstract class RequestCallback {

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onSuccess(HttpResponse response, Object body) {
    }

    public void onFailure(int code, String msg) {
    }
}
