/*
 * Cancel button handler for a JavaScript confirm dialog: cancels the pending JsResult, so the
 * page's confirm() returns false, then closes the dialog.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;
import android.webkit.JsResult;

class CancelClickListener implements View.OnClickListener {
    final WebViewFragment owner;
    final JsResult result;
    CancelClickListener(WebViewFragment outer, JsResult result) {
        owner = outer;
        this.result = result;
    }

    @Override
    public void onClick(View arg0) {
        result.cancel();
        owner.dismissDialog();
    }
}
