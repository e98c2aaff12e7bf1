/*
 * Asks the server whether a transaction has been paid and returns the answer as a PaymentStatus.
 * The transaction number is the only parameter. parseResponse unwraps the reply under the API
 * name.
 */
package com.garnorio.ccpay.request.api.user.pay;

import android.content.Context;

import com.garnorio.ccpay.bean.PaymentStatus;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 查询支付状态
 */
public class OrderPaidCheck extends ApiRequest {
    private String transactionNo;

    public OrderPaidCheck(Context context, String transactionNo, ResponseCallback callback) {
        super(context, callback);
        this.transactionNo = transactionNo;
        this.apiName = "v3.payment.checkOrderPaid";
    }

    @Override
    public void putParams(TreeMap params) {
        // The number is sent exactly as given, with no trimming or null check.
        params.put("transaction_no", transactionNo);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result;
        try {
            response = response.getJSONObject(apiName);
            boolean isSuccess = response.getBoolean("isSuccess");
            if (isSuccess) {
                // The status details must come as a results object; any other shape throws, and
                // the caller receives errorResult instead of a status.
                JSONObject resultsObj = response.getJSONObject("results");
                PaymentStatus paymentStatus = new PaymentStatus(resultsObj);
                // Code 200 only means the query itself succeeded; whether the order is paid lives
                // in the PaymentStatus payload.
                result = new ApiResult(200, paymentStatus);
            } else {
                // A failed query gives code -1 and the server's msg.
                String msg = response.getString("msg");
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }
}
