/*
 * Checks a recharge amount with the server. The amount is sent as a two-decimal string, and a
 * successful reply's results object becomes a RechargeCheckResult payload under code 200. A
 * failure returns msg with code -1, and any parse error gives errorResult.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.RechargeCheckResult;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONObject;

public class RechargeCheck extends ApiRequest {

    private double amount;

    public RechargeCheck(Context context, double amount, ResponseCallback callback) {
        super(context, callback);
        this.amount = amount;
        this.apiName = "v4.sdkUser.rechargeCheck";
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult apiResult;
        try {
            JSONObject resp = response.getJSONObject(apiName);
            boolean isSuccess = resp.getBoolean("isSuccess");
            if (!isSuccess) {
                String message = resp.getString("msg");
                apiResult = new ApiResult(-1, message);
            } else {
                JSONObject results = resp.getJSONObject("results");
                if (results != null) {
                    RechargeCheckResult result = new RechargeCheckResult(results);
                    apiResult = new ApiResult(200, result);
                } else {
                    apiResult = errorResult;
                }
            }
        } catch (Exception e) {
            apiResult = errorResult;
            e.printStackTrace();

        }
        return apiResult;
    }

    @Override
    public void putParams(TreeMap paramsTreeMap) {
        // Locale.US fixes the decimal point as a dot: 12.5 becomes "12.50" and 3.456 rounds to
        // "3.46". A comma-decimal default locale would otherwise produce "12,50".
        paramsTreeMap.put("rechargeMoney", String.format(Locale.US, "%.2f", amount));
    }
}
