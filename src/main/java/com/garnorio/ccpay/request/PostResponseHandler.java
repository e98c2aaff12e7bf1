/*
 * Response handler for ApiClient.post. It forwards start and finish to the RequestCallback. A 200
 * reply is decoded with the handler's charset and passed to onSuccess, and any failure is reported
 * with the HTTP status and a fixed network-error message. Both success and failure are dropped
 * while the context's activity is finishing.
 */
package com.garnorio.ccpay.request;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.garnorio.ccpay.utils.AppHelper;

import org.apache.http.Header;

class PostResponseHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;
    final RequestCallback callback;
    final Context context;

    PostResponseHandler(ApiClient apiClient, RequestCallback requestCallback, Context context) {
        owner = apiClient;
        callback = requestCallback;
        this.context = context;
    }

    public void onStart() {
        if (callback != null)
            callback.onStart();
    }

    public void onFinish() {
        if (callback != null)
            callback.onFinish();
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        if (AppHelper.isActivityFinishing(context))
            return;
        // A success with a status other than 200 calls neither onSuccess nor onFailure.
        if (statusCode == 200) {
            String resp = null;
            try {
                // Exceptions from decoding or from the callback are caught and ignored here.
                resp = new String(response, getCharset());
                if (callback != null)
                    callback.onSuccess(null, resp);
            } catch (Exception e) {
            }
        }
    }

    public void onFailure(int statusCode, Header[] headers,
                          byte[] response, Throwable throwable) {
        if (AppHelper.isActivityFinishing(context))
            return;
        // The HTTP status is passed on as the error code, together with a fixed message.
        if (callback != null)
            callback.onFailure(statusCode, "网络请求错误");
    }
}
