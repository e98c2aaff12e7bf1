package com.garnorio.ccpay.utils.listener;

/**
 * 支付结果监听
 */
public interface OnPayResultListener {

    /**
     * status: 200 成功, 201 失败, 202 未知, 203 取消
     */
    void onPayResult(int status);
}
