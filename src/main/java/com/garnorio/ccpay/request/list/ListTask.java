/*
 * Holds a list and an optional callback. A subclass sends the list in startRequest and reports
 * back through handleResult or handleError, each of which does nothing when no callback was given.
 */
package com.garnorio.ccpay.request.list;

import java.util.List;

/**
 * Sends a list to the server and hands the answer to its callback.
 */
public abstract class ListTask {

    private final List list;
    private final ListCallback callback;

    public ListTask(List list, ListCallback callback) {
        this.list = list;
        this.callback = callback;
    }

    public List getList() {
        return list;
    }

    public abstract void startRequest();

    public void handleResult(Object result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public void handleError(String msg) {
        if (callback != null) {
            callback.onError(msg);
        }
    }
}
