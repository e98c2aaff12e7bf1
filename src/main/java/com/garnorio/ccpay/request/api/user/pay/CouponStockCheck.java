/*
 * Asks the server whether enough coupon stock remains for a goods id and quantity, and reports the
 * answer as a Boolean. The quantity is kept as a String and sent unchanged. parseResponse unwraps
 * the reply under the API name.
 */
package com.garnorio.ccpay.request.api.user.pay;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 检查券库存
 */
public class CouponStockCheck extends ApiRequest {
    private String goodsId;
    private String buyCount;

    public CouponStockCheck(Context context, String goodsId, String buyCount, ResponseCallback callback) {
        super(context, callback);
        this.goodsId = goodsId;
        this.buyCount = buyCount;
        this.apiName = "v3.appCoupon.checkStock";
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("goods_id", goodsId);
        // buy_count is sent as the String given, with no numeric check on the client side.
        params.put("buy_count", buyCount);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result;
        try {
            response = response.getJSONObject(apiName);
            boolean isSuccess = response.getBoolean("isSuccess");
            if (isSuccess) {
                // optBoolean gives false when results is missing or cannot be read as a boolean,
                // so such a success reply reads as "stock not valid". The strings "true" and
                // "false" are accepted as well.
                boolean stockValid = response.optBoolean("results");
                result = new ApiResult(200, stockValid);
            } else {
                String msg = response.getString("msg");
                // A failed check gives code -1 with the server's msg, not a false result.
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }
}
