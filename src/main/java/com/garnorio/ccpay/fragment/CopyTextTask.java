/*
 * Copies the text that WebCcPayJsBridge.callPhone passes to the clipboard, then shows a long toast
 * with a "copied" prefix before that text.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.utils.ClipboardUtil;
import com.garnorio.ccpay.utils.ToastHelper;

class CopyTextTask implements Runnable {
    final WebCcPayJsBridge owner;
    final String text;
    CopyTextTask(WebCcPayJsBridge outer, String uin) {
        owner = outer;
        text = uin;
    }
    @Override
    public void run() {
        ClipboardUtil.copyText(owner.owner.activity, text);
        ToastHelper.showLongToast(owner.owner.activity, "已复制" + text);
    }
}
