package com.garnorio.ccpay.request;

/**
 * Runs on the main thread when a GET failed.
 */
class DeliverFailureRunnable implements Runnable {
    final GetResponseHandler owner;

    DeliverFailureRunnable(GetResponseHandler responseHandler) {
        owner = responseHandler;
    }

    @Override
    public void run() {
        if (owner.callback != null)
            owner.callback.onFailure(-1, "网络请求错误");
    }
}
