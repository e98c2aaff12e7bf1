/*
 * Asks "v3.sdk.checkAccount" about one username and returns the boolean in "results" as a 200
 * payload, or -1 with the server message on failure.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

public class CheckAccountRequest extends ApiRequest {
    private String username;

    public CheckAccountRequest(Context context, String username, ResponseCallback responseCallback) {
        super(context, responseCallback);
        this.username = username;
        this.apiName = "v3.sdk.checkAccount";
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("username", username);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result = null;

        try {
            JSONObject data = response.getJSONObject(apiName);
            String msg;
            boolean isSuccess = data.getBoolean("isSuccess");
            if (isSuccess) {
                // getBoolean accepts a JSON boolean or the strings "true" and "false"; anything
                // else throws and gives errorResult. A 200 result therefore carries a Boolean, not
                // a message.
                boolean results = data.getBoolean("results");
                result = new ApiResult(200, results);
            } else {
                msg = data.getString("msg");
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }
}
