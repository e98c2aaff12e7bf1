/*
 * Delivers the pay result from JavaScript to the fragment's listener; the null check covers a
 * listener that was never set or was cleared in onReleaseContent.
 */
package com.garnorio.ccpay.fragment;

/**
 * 将支付结果回调给监听器
 */
class PayResultPoster implements Runnable {

    final WxPayJsBridge bridge;
    final int resultCode;

    PayResultPoster(WxPayJsBridge bridge, int resultCode) {
        this.bridge = bridge;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        if (bridge.fragment.payResultListener != null) {
            bridge.fragment.payResultListener.onPayResult(resultCode);
        }
    }
}
