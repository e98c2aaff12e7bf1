package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * Whether an order is paid (v3.payment.checkOrderPaid).
 */
public class PaymentStatus {

    public boolean paid;

    public PaymentStatus(JSONObject jo) {
        paid = jo.optBoolean("paid");
    }
}
