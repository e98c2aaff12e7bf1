/*
 * Runnable that GetResponseHandler posts to the main thread; it hands the decoded body to the
 * handler's callback, with a null response object.
 */
package com.garnorio.ccpay.request;

class DeliverResultRunnable implements Runnable {
    final GetResponseHandler owner;
    final String body;

    DeliverResultRunnable(GetResponseHandler responseHandler, String responseBody) {
        owner = responseHandler;
        body = responseBody;
    }

    @Override
    public void run() {
        if (owner.callback != null)
            owner.callback.onSuccess(null, body);
    }
}
