/*
 * Posts the payment channel id and status. It returns the server's code together with the whole
 * reply object and does not check isSuccess.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 充值取消/失败记录
 */
public class RecordCancelFailPaymentRequest extends ApiRequest {
    private String paymentChannelId;
    private String status;

    public RecordCancelFailPaymentRequest(Context context, String paymentChannelId, String status, ResponseCallback callback) {
        super(context, callback);
        this.paymentChannelId = paymentChannelId;
        this.status = status;
        this.apiName = "v3.payment.recordCancelNFailPayment";
    }

    @Override
    public void putParams(TreeMap params) {
        // Both values are put as given; this class does not check them.
        params.put("paymentChannelId", paymentChannelId);
        params.put("status", status);
    }

    @Override public Object parseResponse(JSONObject rootObject) {
        ApiResult apiResult;
        try{
            JSONObject dataObject = rootObject.getJSONObject(apiName);
            // A reply without code throws and returns errorResult. Otherwise the caller must
            // interpret the code, because failures also arrive as a normal ApiResult.
            int code = dataObject.getInt("code");
            apiResult = new ApiResult(code, dataObject);
        } catch (Exception e) {
            e.printStackTrace();
            apiResult = errorResult;
        }
        return apiResult;
    }
}
