/*
 * Reads one offered coupon from JSON and answers two questions about it: whether it has a
 * countdown and whether the user has taken it.
 */
package com.garnorio.ccpay.bean;

import android.widget.TextView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * A coupon on offer. endTime and remainingTime are in milliseconds; selected is 1 once the user
 * has taken one.
 */
public class CouponItem {

    public String id;
    public String couponId;
    public String packageTitle;
    public String faceValue;
    public String useThreshold;
    public String availableTime;
    public boolean splittable;
    public double price;
    public int count;
    public int selected;
    public long endTime;
    public long remainingTime;
    /**
     * Not filled from JSON; a weak reference lets code point at a TextView without keeping the
     * view alive.
     */
    public WeakReference<TextView> textViewRef;

    public CouponItem(JSONObject jo) {
        id = jo.optString("id");
        couponId = jo.optString("couponId");
        packageTitle = jo.optString("packageTitle");
        faceValue = jo.optString("faceValue");
        useThreshold = jo.optString("useThreshold");
        availableTime = jo.optString("availableTime");
        splittable = jo.optBoolean("splittable");
        price = jo.optDouble("price", 0);
        count = jo.optInt("count");
        selected = jo.optInt("selected");
        endTime = jo.optLong("endTime");
        remainingTime = jo.optLong("remainingTime");
    }

    public boolean hasCountdown() {
        // Either time being positive is enough; both at 0, which includes missing keys, means
        // there is no countdown.
        return endTime > 0 || remainingTime > 0;
    }

    public boolean isAcquired() {
        // Only the value 1 counts; 0, a missing key or any other number means the coupon has not
        // been taken.
        return selected == 1;
    }
}
