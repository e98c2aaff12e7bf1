/*
 * Clickable span that RebateFragment puts over the 点击查看 text for each address found in the notice;
 * a tap opens that address through AppHelper.
 */
package com.garnorio.ccpay.fragment;

import android.text.style.ClickableSpan;
import android.view.View;

import com.garnorio.ccpay.utils.AppHelper;

/**
 * 中文名：点击打开通知中的链接
 */
class DetailLinkSpan extends ClickableSpan {

    final RebateFragment fragment;
    final String url;

    DetailLinkSpan(RebateFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        AppHelper.openUrl(fragment.activity, url);
    }
}
