/*
 * Sends an IP string to "v4.report.ccIp.checkFromChina" and returns the server's boolean verdict
 * as a 200 payload.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 检测当前用户网络是否为国内
 */
public class CheckFromChinaRequest extends ApiRequest {

    private String ip;

    public CheckFromChinaRequest(Context context, String ip, ResponseCallback responseCallback) {
        super(context, responseCallback);
        this.ip = ip;
        this.apiName = "v4.report.ccIp.checkFromChina";
    }


    @Override
    public void putParams(TreeMap params) {
        params.put("ip", ip);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result = null;
        try {
            JSONObject data = response.getJSONObject(apiName);
            // Both reads here use opt methods, so a missing "isSuccess" counts as failure and a
            // missing "results" counts as false; only a missing top-level object throws.
            boolean isSuccess = data.optBoolean("isSuccess",false);
            if (isSuccess) {
                boolean fromChina = data.optBoolean("results");
                result = new ApiResult(200,fromChina);
            } else {
                // Failure returns errorResult with no server message, unlike most requests in this
                // package.
                result = errorResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }

        return result;
    }
}
