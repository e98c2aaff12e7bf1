/*
 * Pays for an existing transaction with the platform's coin balance and reports the outcome as a
 * message. The transaction number is the only parameter. parseResponse keeps the server's own
 * error code on failure, so callers can tell failure kinds apart.
 */
package com.garnorio.ccpay.request.api.user.pay;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * CCP币支付
 */
public class CcplayMoneyPay extends ApiRequest {
    private String transactionNo;

    public CcplayMoneyPay(Context context, String transactionNo, ResponseCallback callback) {
        super(context, callback);
        this.transactionNo = transactionNo;
        this.apiName = "v3.sdk.ccplayMoneyPay";
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("transaction_no", transactionNo);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result;
        try {
            response = response.getJSONObject(apiName);
            // msg is read before isSuccess, so a reply without msg ends in errorResult even when
            // the payment succeeded.
            String msg = response.getString("msg");
            // optInt gives 0 when code is missing or not numeric, so a failure without a code
            // reaches the caller as code 0.
            int code = response.optInt("code");
            boolean isSuccess = response.getBoolean("isSuccess");

            if (isSuccess) {
                // Success is always reported as 200, whatever code the server sent, with msg as
                // the payload.
                result = new ApiResult(200, msg);
            } else {
                result = new ApiResult(code, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }
}
