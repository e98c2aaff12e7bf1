/*
 * Creates a recharge order for an amount and a user name, and returns the order as a CustomOrder.
 * Both values are Strings sent unchanged. parseResponse unwraps the reply under the API name.
 * Unlike CouponOrderCreate, failures are always reported as -1 and the order is not flagged as a
 * coupon order.
 */
package com.garnorio.ccpay.request.api.user.pay;

import android.content.Context;

import com.garnorio.ccpay.bean.CustomOrder;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 创建充值订单
 */
public class RechargeOrderCreate extends ApiRequest {
    private String amount; // 充值面额
    private String userName;

    public RechargeOrderCreate(Context context, String amount, String userName, ResponseCallback callback) {
        super(context, callback);
        this.amount = amount;
        this.userName = userName;
        this.apiName = "v3.sdk.createRechargeOrder";
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("amount", amount);
        // This key is camelCase, while the other keys here use underscores; the server key must
        // match this spelling.
        params.put("userName", userName);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result;
        try {
            response = response.getJSONObject(apiName);
            // msg is read before isSuccess, so it must be present even on success; without it the
            // call ends in errorResult.
            String msg = response.getString("msg");
            boolean isSuccess = response.getBoolean("isSuccess");

            if (isSuccess) {
                // A success reply needs an object in results, or getJSONObject throws and
                // errorResult is returned.
                JSONObject resultsObj = response.getJSONObject("results");
                CustomOrder order = new CustomOrder(resultsObj);
                result = new ApiResult(200, order);
            } else {
                // The server's own code is not read, so every failure reaches the caller as -1.
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }
}
