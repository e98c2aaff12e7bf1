/*
 * Gets a call from PageWebViewClient each time the WebView loads a resource.
 */
package com.garnorio.ccpay.fragment;

public interface PageResourceListener {
    public void onResourceLoaded();
}
