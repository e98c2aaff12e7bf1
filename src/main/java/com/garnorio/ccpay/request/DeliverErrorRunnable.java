package com.garnorio.ccpay.request;

/**
 * Runs on the main thread when a GET body could not be decoded.
 */
class DeliverErrorRunnable implements Runnable {
    final GetResponseHandler owner;

    DeliverErrorRunnable(GetResponseHandler responseHandler) {
        owner = responseHandler;
    }

    @Override
    public void run() {
        if (owner.callback != null)
            owner.callback.onFailure(-1, "数据解析出错");
    }
}
