/*
 * Sends JavaScript alert and confirm calls from the page to WebViewFragment's own dialog.
 * Returning true tells the WebView that the app handles the dialog and will resolve the JsResult
 * itself.
 */
package com.garnorio.ccpay.fragment;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PageChromeClient extends WebChromeClient {
    final WebViewFragment owner;
    PageChromeClient(WebViewFragment outer) {
        owner = outer;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        owner.showJsAlert(view, url, message, result);
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url,String message, JsResult result) {
        owner.showJsConfirm(view, url, message, result);
        return true;
    }
}
