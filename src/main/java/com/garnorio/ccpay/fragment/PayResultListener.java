package com.garnorio.ccpay.fragment;

/**
 * 支付结果监听器
 */
public interface PayResultListener {

    /**
     * 支付结果
     */
    void onPayResult(int result);
}
