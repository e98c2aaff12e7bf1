/*
 * Callback that the WeChat pay web page calls through the JavaScript bridge with its payment
 * result code.
 */
package com.garnorio.ccpay.js;

import android.webkit.JavascriptInterface;

/**
 * 微信支付网页的结果回调 ("weixinPayListener")
 */
public abstract class WxPayJs {

    @JavascriptInterface
    public abstract void onPayResult(int resultCode);
}
