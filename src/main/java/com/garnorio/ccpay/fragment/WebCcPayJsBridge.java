/*
 * JavaScript object that WebViewFragment registers as ccpayJs. Each call wraps its work in a
 * Runnable passed to the fragment's post, because WebView invokes these methods on a background
 * thread. callPhone and openUrl also run the base CcPayJs behaviour first.
 */
package com.garnorio.ccpay.fragment;

import android.webkit.JavascriptInterface;

import com.garnorio.ccpay.js.CcPayJs;
import com.garnorio.ccpay.utils.Logger;

class WebCcPayJsBridge extends CcPayJs {
    final WebViewFragment owner;
    WebCcPayJsBridge(WebViewFragment outer) {
        owner = outer;
    }

    @JavascriptInterface
    @Override
    public void toRecharge() {
        owner.post(new RechargeTask(this));
    }

    @JavascriptInterface
    @Override
    public void callPhone(String phone) {
        super.callPhone(phone);
        // Besides the base behaviour, the number is copied to the clipboard.
        owner.post(new CopyTextTask(this, phone));
    }

    @JavascriptInterface
    @Override
    public void contactQQ(String uin) {
        owner.post(new ContactQQTask(this, uin));
    }

    @JavascriptInterface
    public void joinQQGroup(final String groupKey) {
        owner.post(new JoinQQGroupTask(this, groupKey));
    }

    @JavascriptInterface
    public void chatQQ(final String uin) {
        owner.post(new ChatQQTask(this, uin));
    }

    @JavascriptInterface
    @Override
    public void openOuterUrl(final String url) {
        owner.post(new OpenOuterUrlTask(this, url));
    }

    @JavascriptInterface
    @Override
    public void openUrl(final String url) {
        super.openUrl(url);
        Logger.infoWithTag("openUrl:" + url);
        // The URL is downloaded through DownloadManager rather than loaded in the WebView.
        owner.post(new DownloadTask(this, url));
    }
}
