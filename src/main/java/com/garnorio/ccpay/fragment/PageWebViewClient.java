/*
 * WebViewClient that tells WebViewFragment when a page finishes, which shows its content, and
 * passes each resource load to the fragment's optional PageResourceListener. The fragment's
 * shouldOverrideUrl decides URL loading first, and the default handling applies only when it
 * returns false.
 */
package com.garnorio.ccpay.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient {
    final WebViewFragment owner;
    PageWebViewClient(WebViewFragment outer) {
        owner = outer;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        owner.onPageLoaded(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // A layout pass is requested on every resource load. The listener is null-checked because
        // onReleaseContent clears it.
        view.requestLayout();
        if (owner.pageListener != null) {
            owner.pageListener.onResourceLoaded();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // if return true to stop parse the URL
        return owner.shouldOverrideUrl(view, url) ? true : super.shouldOverrideUrlLoading(view, url);
    }

}
