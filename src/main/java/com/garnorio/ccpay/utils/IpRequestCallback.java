/*
 * Handles the response to one public-IP lookup request. On success it cuts the first {...} block
 * out of the text body, reads its "cip" field and reports it to the listener. On failure it asks
 * the owning OutNetIpFetcher to try the next lookup address by passing retryIndex + 1.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.request.HttpResponse;
import com.garnorio.ccpay.request.StringCallback;

import org.json.JSONObject;

class IpRequestCallback extends StringCallback {
    final OutNetIpFetcher owner;
    final OnIpResultListener listener;
    final Context context;
    /**
     * Index of the address this request used in the fetcher's address list; a failure retries with
     * the next index.
     */
    final int retryIndex;

    IpRequestCallback(OutNetIpFetcher owner, OnIpResultListener listener, Context context,
                      int retryIndex) {
        this.owner = owner;
        this.listener = listener;
        this.context = context;
        this.retryIndex = retryIndex;
    }

    @Override
    public void onSuccess(HttpResponse response, Object data) {
        type(response, (String) data);
    }

    public void type(HttpResponse loader, String str) {
        Logger.info("OutNetIpUtils", "getOutNetIp",
                "onRequestSuccess str:" + str);
        String ip = "";
        try {
            String jsonStr = str.toString();
            jsonStr = jsonStr.substring(jsonStr.indexOf("{"),
                    jsonStr.indexOf("}") + 1);
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject object = new JSONObject(jsonStr);
                ip = object.getString("cip");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is called after every successful response, even when parsing failed and ip
        // is ""; only onFailure leads to a retry.
        if (listener != null) {
            listener.onIpResult(ip);
        }
    }

    @Override
    public void onFailure(int errorCode, String errMsg) {
        // Once the index passes the last address, requestOutNetIp falls back to a locally resolved
        // address instead of another request.
        owner.requestOutNetIp(context, retryIndex + 1, listener);
    }
}
