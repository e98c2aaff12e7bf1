/*
 * Connects ApiClient's RequestCallback to an ApiRequest and forwards start and finish to the
 * request's callback. Reply text goes to handleResponse unless the context's activity is finishing
 * or the request was cancelled. A JSON parse error becomes a failure with code -1, and that
 * failure passes the same two checks before it reaches the callback.
 */
package com.garnorio.ccpay.request;

import com.garnorio.ccpay.utils.AppHelper;

import org.json.JSONException;

class ApiRequestHandler extends RequestCallback {
    final ApiRequest request;

    ApiRequestHandler(ApiRequest apiRequest) {
        request = apiRequest;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, Object obj) {
        onSuccess(httpResponse, (String) obj);
    }

    @Override
    public void onStart() {
        if (null != request.callback)
            request.callback.onStart();
    }

    @Override
    public void onFinish() {
        if (null != request.callback)
            request.callback.onFinish();
    }

    public void onSuccess(HttpResponse httpResponse, String s) {
        super.onSuccess(httpResponse, s);

        // Skipped while the activity is finishing, so the callback never updates UI that is going
        // away.
        if (AppHelper.isActivityFinishing(request.mContext))
            return;

        if (request.mCancel)
            return;

        try {
            request.handleResponse(s);
        } catch (JSONException we) {
            we.printStackTrace();
            // Sent through this class's own onFailure, so the finishing and cancel checks apply
            // again.
            onFailure(-1, "网络请求错误");
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        super.onFailure(errorCode, msg);

        if (AppHelper.isActivityFinishing(request.mContext))
            return;

        if (request.mCancel)
            return;

        if (request.callback != null) {
            request.callback.onFailure(errorCode, msg);
        }
    }
}
