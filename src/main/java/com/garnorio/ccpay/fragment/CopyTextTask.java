package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.utils.ClipboardUtils;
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
        ClipboardUtils.copyText(owner.owner.activity, text);
        ToastHelper.showLongToast(owner.owner.activity, "已复制" + text);
    }
}
