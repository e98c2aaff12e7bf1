/*
 * Response handler for ApiClient.get. It decodes the reply bytes with the requested charset and
 * posts the outcome to the main thread. Success goes through DeliverResultRunnable, and decoding
 * errors and request failures go through their own runnables. The callback is therefore always
 * called on the main thread.
 */
package com.garnorio.ccpay.request;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.ThreadUtils;

import org.apache.http.Header;

class GetResponseHandler extends AsyncHttpResponseHandler {
    final ApiClient owner;
    final String charsetName;
    final RequestCallback callback;
    final String url;

    GetResponseHandler(ApiClient apiClient, String charset, RequestCallback requestCallback, String requestUrl) {
        owner = apiClient;
        charsetName = charset;
        callback = requestCallback;
        url = requestUrl;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        try {
            // An unknown charset name or a null body throws here and is reported as an error
            // instead of a success.
            final String resp = new String(response, charsetName);
            ThreadUtils.postToMainThread(new DeliverResultRunnable(this, resp));
        } catch (Exception e) {
            Logger.info(new Object[]{"HttpClientInst", "onResponse failure " + url});
            e.printStackTrace();
            ThreadUtils.postToMainThread(new DeliverErrorRunnable(this));
        }
    }

    public void onFailure(int statusCode, Header[] headers, byte[] response,
                          Throwable throwable) {
        Logger.verbose("HttpClientInst", "onFailure " + url);
        throwable.printStackTrace();
        // The failure runnable gets only this handler; the status code and body are not passed on.
        ThreadUtils.postToMainThread(new DeliverFailureRunnable(this));
    }
}
