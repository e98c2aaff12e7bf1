package com.garnorio.ccpay.js;

import android.webkit.JavascriptInterface;

/**
 * 网页调用的通用方法 ("CcplayActivityJs"); the page's bridge does the work, these defaults do
 * nothing. downloadStatusCode answers -1 (not downloaded) unless the bridge knows better.
 */
public class CcPlayJs {

    @JavascriptInterface
    public void closeWindow() {
    }

    @JavascriptInterface
    public int getSystemBarHeight() {
        return 0;
    }

    @JavascriptInterface
    public int downloadStatusCode(String packageName) {
        return -1;
    }

    @JavascriptInterface
    public void toast(String value, int duration) {
    }

    @JavascriptInterface
    public void commonBindPhone(String string) {
    }
}
