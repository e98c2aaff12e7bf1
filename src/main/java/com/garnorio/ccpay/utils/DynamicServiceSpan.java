/*
 * Clickable span for the fixed service-terms title. A click runs the base span's handling, then
 * opens serviceTermUrl through LinkOpener under a fixed title.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.span.ClickableLinkSpan;
import com.garnorio.ccpay.utils.launch.LinkOpener;

final class DynamicServiceSpan extends ClickableLinkSpan {
    final Context context;

    DynamicServiceSpan(Context ctx) {
        context = ctx;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        LinkOpener.openWebPage(context, "示例用户服务协议", ApiUrls.serviceTermUrl);
    }
}
