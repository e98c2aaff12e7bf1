/*
 * OK button handler for a JavaScript confirm dialog: confirms the pending JsResult, so the page's
 * confirm() returns true, then closes the dialog.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;
import android.webkit.JsResult;

class ConfirmClickListener implements View.OnClickListener {
    final WebViewFragment owner;
    final JsResult result;
    ConfirmClickListener(WebViewFragment outer,JsResult result) {
        owner = outer;
        this.result = result;
    }

    @Override
    public void onClick(View arg0) {
        result.confirm();
        owner.dismissDialog();
    }
}
