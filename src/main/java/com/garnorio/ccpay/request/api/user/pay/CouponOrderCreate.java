/*
 * Creates a purchase order for coupon goods and returns it as a CustomOrder flagged as a coupon
 * order. The goods id and quantity are sent unchanged. parseResponse passes the server's error
 * code through on failure, unlike most requests here, which use -1.
 */
package com.garnorio.ccpay.request.api.user.pay;

import android.content.Context;

import com.garnorio.ccpay.bean.CustomOrder;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 创建优惠券订单
 */
public class CouponOrderCreate extends ApiRequest {
    private String goodsId;
    private String quantity;

    public CouponOrderCreate(Context context, String goodsId, String quantity, ResponseCallback callback) {
        super(context, callback);
        this.goodsId = goodsId;
        this.quantity = quantity;
        this.apiName = "v3.payment.createCouponOrder";
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("goods_id", goodsId);
        params.put("quantity", quantity);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result;
        try {
            response = response.getJSONObject(apiName);
            // msg is required even on success; without it getString throws and errorResult
            // replaces the order.
            String msg = response.getString("msg");
            // A missing or non-numeric code becomes 0 through optInt; it is used only in the
            // failure branch.
            int code = response.optInt("code");
            boolean isSuccess = response.getBoolean("isSuccess");

            if (isSuccess) {
                JSONObject resultsObj = response.getJSONObject("results");
                CustomOrder order = new CustomOrder(resultsObj);
                // The order is built by the same constructor as a recharge order; only this flag
                // marks it as coming from the coupon flow.
                order.isCouponOrder = true;
                result = new ApiResult(200, order);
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
