/*
 * Claims a coupon tied to a transaction number and its original transaction number. A successful
 * reply with results becomes an InspireCouponBean payload and records the day's claim time in
 * ZhushouUserPreferences. A success without results still reports 200, but with a null payload. A
 * failure returns msg with code -1.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.InspireCouponBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.utils.prefs.ZhushouUserPreferences;

import java.util.TreeMap;

import org.json.JSONObject;

public class TakeInspireCoupon extends ApiRequest {

    private String transactionNo;
    private String originalTransactionNo;

    public TakeInspireCoupon(Context context, String transactionNo, String originalTransactionNo, ResponseCallback callback) {
        super(context, callback);
        this.transactionNo = transactionNo;
        this.originalTransactionNo = originalTransactionNo;
        this.apiName = "v4.activity.takeInspireCoupon.new";
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult apiResult;
        try {
            JSONObject resp = response.getJSONObject(apiName);
            boolean isSuccess = resp.getBoolean("isSuccess");
            if (isSuccess) {
                // optJSONObject gives null instead of throwing when results is absent, which sends
                // control to the null-payload branch.
                JSONObject results = resp.optJSONObject("results");
                if (results != null) {

                    InspireCouponBean couponBean = new InspireCouponBean(results);

                    // This runs only after the bean is built, so if building the bean throws, the
                    // time is not recorded and the result is errorResult.
                    ZhushouUserPreferences.getInstance().saveIntradayInspireCouponTime();

                    apiResult = new ApiResult(200, couponBean);
                } else {
                    // Callers must handle code 200 with a null payload here.
                    apiResult = new ApiResult(200, null);
                }
            } else {
                String message = resp.getString("msg");
                apiResult = new ApiResult(-1, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            apiResult = errorResult;

        }
        return apiResult;
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("transactionNo", transactionNo);
        params.put("originalTransactionNo", originalTransactionNo);
    }
}
