/*
 * Chooses a payment channel for an existing transaction. It reuses the parent's transaction_no and
 * paymentChannelCode parameters and adds at most one discount parameter. The constructor sets its
 * own API name after super, which replaces the parent's, and parseResponse reads the reply from
 * under that name.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

public class ChoosePayChannelRequest extends ChooseRechargeChannelRequest {
    private String couponCode;
    private boolean vipDiscount;

    public ChoosePayChannelRequest(Context context, String transactionNo, String paymentChannelCode, String couponCode, boolean vipDiscount, ResponseCallback callback) {
        super(context, transactionNo, paymentChannelCode, callback);
        this.couponCode = couponCode;
        this.apiName = "v3.sdk.choosePayChannel";
        this.vipDiscount = vipDiscount;
    }

    /**
     * A coupon takes priority over the VIP discount. With couponCode "null" and vipDiscount true,
     * only discountType is sent; with couponCode "X1", only couponCode is sent, whatever
     * vipDiscount is. The literal text "null" counts as no coupon.
     */
    @Override
    public void putParams(TreeMap params) {
        super.putParams(params);
        if (!TextUtils.isEmpty(couponCode) && !couponCode.equals("null")) {
            params.put("couponCode", couponCode);
        } else if (vipDiscount) {
            params.put("discountType", "userVipDiscount");
        }
    }

    @Override
    public Object parseResponse(JSONObject rootObject) {
        ApiResult apiResult;
        try {
            JSONObject dataObject = rootObject.getJSONObject(apiName);
            // code is read before isSuccess, so a reply without code ends in errorResult. On
            // failure the server's code, not -1, is returned with the msg.
            int code = dataObject.getInt("code");
            boolean isSuccess = dataObject.getBoolean("isSuccess");
            if (isSuccess) {
                JSONObject results = dataObject.getJSONObject("results");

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
