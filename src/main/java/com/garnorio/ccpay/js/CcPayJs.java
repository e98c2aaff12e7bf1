package com.garnorio.ccpay.js;

import android.webkit.JavascriptInterface;

/**
 * 网页调用的支付相关方法 ("ccpayJs"); the page's bridge does the work, these defaults do nothing.
 */
public class CcPayJs {

    @JavascriptInterface
    public void toRecharge() {
    }

    @JavascriptInterface
    public void callPhone(String phone) {
    }

    @JavascriptInterface
    public void contactQQ(String uin) {
    }

    @JavascriptInterface
    public void openOuterUrl(String url) {
    }

    @JavascriptInterface
    public void openUrl(String url) {
    }
}
