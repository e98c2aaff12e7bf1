/*
 * Fetches one page of the user's currently valid coupons and returns them as a list of CouponBean.
 * The paging values given to the constructor are sent by putParams. parseResponse unwraps the
 * reply under the API name and keeps each coupon exactly as parsed.
 */
package com.garnorio.ccpay.request.api.user.pay;

import android.content.Context;

import com.garnorio.ccpay.bean.CouponBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取有效优惠券列表
 */
public class ValidCouponList extends ApiRequest {
    private int page;
    private int pageSize;

    public ValidCouponList(Context context, int page, int pageSize, ResponseCallback callback) {
        super(context, callback);
        this.page = page;
        this.pageSize = pageSize;
        this.apiName = "v3.userCoupon.validList";
    }

    @Override
    public void putParams(TreeMap params) {
        // page and pageSize go in as Integers; a caller paging forward must raise page itself, as
        // nothing here tracks it.
        params.put("page", page);
        params.put("page_size", pageSize);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result;
        try {
            response = response.getJSONObject(apiName);
            boolean isSuccess = response.getBoolean("isSuccess");
            if (isSuccess) {
                List<CouponBean> couponBeanList = new ArrayList<>();
                Object data = response.get("results");
                // A results value that is not an array yields an empty list with code 200, the
                // same as a page past the end.
                if (data instanceof JSONArray) {
                    data = response.getJSONArray("results");
                    for (int i = 0; i < ((JSONArray) data).length(); i++) {
                        JSONObject couponObj = ((JSONArray) data).getJSONObject(i);
                        // Unlike ExpiredCouponList, the status is left as the CouponBean
                        // constructor set it.
                        CouponBean couponBean = new CouponBean(couponObj);
                        couponBeanList.add(couponBean);
                    }
                }
                result = new ApiResult(200, couponBeanList);
            } else {
                // Failure keeps code -1 with the server's msg.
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
