package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * A coupon that can be used for an order; minAmount is the least order amount, as text.
 */
public class CouponBean2 {

    public String instanceId;
    public String couponCode;
    public String packageTitle;
    public String amount;
    public String minAmount;
    public double discountValue;
    public String expireTime;
    public boolean separable;

    public CouponBean2(JSONObject jo) {
        instanceId = jo.optString("instanceId");
        couponCode = jo.optString("couponCode");
        packageTitle = jo.optString("packageTitle");
        amount = jo.optString("amount");
        minAmount = jo.optString("minAmount");
        discountValue = jo.optDouble("discountValue", 0);
        expireTime = jo.optString("expireTime");
        separable = jo.optBoolean("separable");
    }
}
