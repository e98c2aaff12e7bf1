package com.garnorio.ccpay.request.list;

/**
 * Told the answer to a list task.
 */
public interface ListCallback {

    void onResult(Object result);

    void onError(String msg);
}
