package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * An order made by the server for the pay page; payTn is its transaction number.
 */
public class CustomOrder {

    public String payTn;
    public String productName;
    public double amount;
    public boolean isCouponOrder;

    public CustomOrder(JSONObject jo) {
        payTn = jo.optString("payTn");
        productName = jo.optString("productName");
        amount = jo.optDouble("amount", 0);
    }
}
