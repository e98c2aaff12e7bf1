package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * A coupon the user owns. status 0 is valid, 2 expired; time is in milliseconds.
 */
public class CouponBean {

    public String couponName;
    public String packageTitle;
    public String usage;
    public boolean hideNotice;
    public int status;
    public long time;

    public CouponBean(JSONObject jo) {
        couponName = jo.optString("couponName");
        packageTitle = jo.optString("packageTitle");
        usage = jo.optString("usage");
        hideNotice = jo.optBoolean("hideNotice");
        status = jo.optInt("status");
        time = jo.optLong("time");
    }
}
