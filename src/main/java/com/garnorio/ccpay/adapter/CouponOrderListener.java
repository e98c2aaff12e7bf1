/*
 * Receives a coupon order number after a successful payment or code 10105.
 */
package com.garnorio.ccpay.adapter;

/**
 * 礼包下单回调
 */
public interface CouponOrderListener {
    void onOrderCreated(String orderNo);
}
