package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * The coupon given by v4.activity.takeInspireCoupon.new. Nothing in the SDK reads a field of it.
 */
public class InspireCouponBean {

    public InspireCouponBean(JSONObject jo) {
    }
}
