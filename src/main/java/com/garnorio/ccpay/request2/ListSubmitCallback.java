/*
 * Adapts an HTTP callback to a ListSubmitTask. On success it casts the result to ApiResult and
 * passes on its second value, and on failure it passes the message. It does not call the
 * HttpCallback super methods, and a result that is not an ApiResult throws ClassCastException.
 */
package com.garnorio.ccpay.request2;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

class ListSubmitCallback extends HttpCallback {
    final ListSubmitTask mListener;

    ListSubmitCallback(ListSubmitTask listener) {
        this.mListener = listener;
    }

    public void onSuccess(Object result) {
        ApiResult apiResult = (ApiResult) result;
        this.mListener.handleResult(apiResult.second);
    }

    public void onFailure(int errorCode, String msg) {
        this.mListener.handleError(msg);
    }
}
