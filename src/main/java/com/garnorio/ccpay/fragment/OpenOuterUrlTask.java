/*
 * Runnable that WebCcPayJsBridge.openOuterUrl posts; it opens the URL through AppHelper.openUrl on
 * the fragment's activity.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.utils.AppHelper;

class OpenOuterUrlTask implements Runnable {
    final WebCcPayJsBridge owner;
    final String url;
    OpenOuterUrlTask(WebCcPayJsBridge outer, String url) {
        owner = outer;
        this.url = url;
    }
    @Override
    public void run() {
        AppHelper.openUrl(owner.owner.activity, url);
    }
}
