/*
 * Fetches one page of received coupons from "v3.appCoupon.receiveList" and turns the "results"
 * array into a list of CouponItem objects. Success always yields a list, possibly empty, never
 * null.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.CouponItem;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponReceiveListRequest extends ApiRequest {

    private int page;
    private int pageSize;


    public CouponReceiveListRequest(Context context, int page, int pageSize, ResponseCallback responseCallback) {
        super(context, responseCallback);
        this.page = page;
        this.pageSize = pageSize;
        this.apiName = "v3.appCoupon.receiveList";
    }

    @Override
    public void putParams(TreeMap params) {
        // The page values go in as ints, not strings, and the size key is "page_size".
        params.put("page", page);
        params.put("page_size",pageSize);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result = null;
        try {
            JSONObject data = response.getJSONObject(apiName);
            String msg;
            boolean isSuccess = data.getBoolean("isSuccess");
            if (isSuccess) {
                List<CouponItem> couponItems = new ArrayList<>();
                // data.get throws when "results" is absent, which gives errorResult, but a present
                // non-array value such as an object just yields an empty list with code 200.
                if(data.get("results") instanceof JSONArray){
                    JSONArray results = data.getJSONArray("results");
                    for (int i = 0; i < results.length(); i++) {
                        // A non-object element throws and discards the whole page, not just that
                        // item.
                        JSONObject jsonObject = results.getJSONObject(i);
                        CouponItem couponItem = new CouponItem(jsonObject);
                        couponItems.add(couponItem);
                    }
                }
                result = new ApiResult(200, couponItems);
            } else {
                msg = data.getString("msg");
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }
}
