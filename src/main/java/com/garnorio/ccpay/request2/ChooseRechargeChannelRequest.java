/*
 * Tells the server which payment channel to use for a recharge transaction. Both fields are sent
 * on every call. The reply, read from under the API name, is turned into an ApiResult whose code
 * depends on both the server code and isSuccess.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

public class ChooseRechargeChannelRequest extends ApiRequest {
    private String transactionNo;
    private String paymentChannelCode;

    public ChooseRechargeChannelRequest(Context context, String transactionNo, String paymentChannelCode, ResponseCallback callback) {
        super(context, callback);
        this.transactionNo = transactionNo;
        this.paymentChannelCode = paymentChannelCode;
        this.apiName = "v3.sdk.chooseRechargeChannel";
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("transaction_no", transactionNo);
        params.put("paymentChannelCode", paymentChannelCode);
    }

    @Override
    public Object parseResponse(JSONObject rootObject) {
        ApiResult apiResult;
        try {
            JSONObject dataObject = rootObject.getJSONObject(apiName);
            int code = dataObject.getInt("code");
            boolean isSuccess = dataObject.getBoolean("isSuccess");
            if (isSuccess) {
                // getJSONObject throws when results is missing, so a successful reply still needs
                // a results object, even with code 6060, or the call ends in errorResult.
                JSONObject results = dataObject.getJSONObject("results");

                // A successful reply with code 6060 returns that code and an empty message instead
                // of the results. Any other successful code maps to 200 and carries the raw
                // results object.
                if (6060 == code) {
                    apiResult = new ApiResult(code, "");
                } else {
                    apiResult = new ApiResult(200, results);
                }
            } else {
                String message = dataObject.getString("msg");
                apiResult = new ApiResult(code, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            apiResult = errorResult;
        }
        return apiResult;
    }
}
