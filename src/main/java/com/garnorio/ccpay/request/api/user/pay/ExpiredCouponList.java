/*
 * Fetches one page of the user's expired coupons and returns them as a list of CouponBean. page
 * and pageSize are sent as integers. parseResponse builds a bean for each array element and stamps
 * the same status on every one before adding it.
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
 * 获取过期优惠券列表
 */
public class ExpiredCouponList extends ApiRequest {
    private int page;
    private int pageSize;

    public ExpiredCouponList(Context context, int page, int pageSize, ResponseCallback callback) {
        super(context, callback);
        this.page = page;
        this.pageSize = pageSize;
        this.apiName = "v3.userCoupon.expiredList";
    }

    @Override
    public void putParams(TreeMap params) {
        // The values are sent unchanged; no check keeps page or pageSize positive.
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
                // A non-array results value, or an empty array, yields an empty list with code
                // 200, which reads as the end of the data.
                if (data instanceof JSONArray) {
                    data = response.getJSONArray("results");
                    for (int i = 0; i < ((JSONArray) data).length(); i++) {
                        JSONObject couponObj = ((JSONArray) data).getJSONObject(i);
                        CouponBean couponBean = new CouponBean(couponObj);
                        // Whatever status the server sent is overwritten with 2 for every entry.
                        // ValidCouponList keeps the parsed status instead, so this line alone sets
                        // the two lists apart.
                        couponBean.status = 2;
                        couponBeanList.add(couponBean);
                    }
                }
                result = new ApiResult(200, couponBeanList);
            } else {
                // Failure returns code -1 and the server's msg.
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
