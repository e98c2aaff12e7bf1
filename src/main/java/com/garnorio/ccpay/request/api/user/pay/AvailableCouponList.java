/*
 * Fetches the coupons that can be applied to a given transaction and returns them as a list of
 * CouponBean2. The transaction number is the only parameter. parseResponse builds one bean per
 * element of the results array under the API name.
 */
package com.garnorio.ccpay.request.api.user.pay;

import android.content.Context;

import com.garnorio.ccpay.bean.CouponBean2;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取可用的优惠券列表
 */
public class AvailableCouponList extends ApiRequest {
    private String transactionNo;

    public AvailableCouponList(Context context, String transactionNo, ResponseCallback callback) {
        super(context, callback);
        this.transactionNo = transactionNo;
        this.apiName = "v3.sdk.availableCouponList";
    }

    @Override
    public void putParams(TreeMap params) {
        // A null transactionNo is put as-is; the map receives whatever the caller passed.
        params.put("transaction_no", transactionNo);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result;
        try {
            response = response.getJSONObject(apiName);
            boolean isSuccess = response.getBoolean("isSuccess");
            if (isSuccess) {
                List<CouponBean2> couponBeanList = new ArrayList<>();
                Object data = response.get("results");
                // If results is anything but an array, the list is returned empty with code 200,
                // the same as when no coupon applies.
                if (data instanceof JSONArray) {
                    data = response.getJSONArray("results");
                    // Elements are read in order; a single non-object element throws and the whole
                    // call returns errorResult, not a partial list.
                    for (int i = 0; i < ((JSONArray) data).length(); i++) {
                        JSONObject couponObj = ((JSONArray) data).getJSONObject(i);
                        CouponBean2 couponBean = new CouponBean2(couponObj);
                        couponBeanList.add(couponBean);
                    }
                }
                result = new ApiResult(200, couponBeanList);
            } else {
                // Failure keeps code -1 and passes on the server's msg.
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
