/*
 * Redeems a coupon code at "v3.sdk.exchangeCoupon" and returns the server's "results" object on
 * success, or -1 with the message on failure.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 兑换优惠券
 */
public class ExchangeCouponRequest  extends ApiRequest{

    private String code;

    public ExchangeCouponRequest(Context context,String gameAppkey,String ccplayToken, ResponseCallback responseCallback) {
        super(context, responseCallback);
        // The third constructor argument is what is sent under "code".
        this.code = ccplayToken;
        this.apiName = "v3.sdk.exchangeCoupon";
    }
    @Override
    public void putParams(TreeMap params) {
        params.put("code",code);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result = null;
        try {
            JSONObject data = response.getJSONObject(apiName);
            // "msg" is read first and is required, so a success reply without it still falls to
            // errorResult.
            String msg = data.getString("msg");
            boolean isSuccess = data.getBoolean("isSuccess");
            if (isSuccess) {
                // A 200 result carries the raw JSONObject, not a parsed bean; a missing "results"
                // throws and yields errorResult.
                JSONObject results = data.getJSONObject("results");

                result = new ApiResult(200, results);
            } else {
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }
}
