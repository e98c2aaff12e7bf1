/*
 * Download listener for the fragment's WebView that hands any download URL to AppHelper.openUrl
 * with the fragment's activity.
 */
package com.garnorio.ccpay.fragment;

import android.webkit.DownloadListener;

import com.garnorio.ccpay.utils.AppHelper;

/**
 * 网页中的下载交给系统浏览器
 */
class WebDownloadListener implements DownloadListener {

    final WebViewFragment fragment;

    WebDownloadListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only the URL is used; userAgent, content disposition, MIME type and length are ignored.
        AppHelper.openUrl(fragment.activity, url);
    }
}
