/*
 * JavaScript bridge for the pay page; WebView calls JavascriptInterface methods off the main
 * thread, so the result is handed to the fragment's post as a PayResultPoster.
 */
package com.garnorio.ccpay.fragment;

import android.webkit.JavascriptInterface;

import com.garnorio.ccpay.js.WxPayJs;

/**
 * 微信pay
 */
class WxPayJsBridge extends WxPayJs {

    final WxPayWebFragment fragment;

    WxPayJsBridge(WxPayWebFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    @JavascriptInterface
    public void onPayResult(int resultCode) {
        fragment.post(new PayResultPoster(this, resultCode));
    }
}
