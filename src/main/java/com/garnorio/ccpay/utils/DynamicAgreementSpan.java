/*
 * Clickable span whose page title comes from the caller. A click runs the base span's handling,
 * then opens a page titled with that name.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.span.ClickableLinkSpan;
import com.garnorio.ccpay.utils.launch.LinkOpener;

final class DynamicAgreementSpan extends ClickableLinkSpan {
    final Context context;
    final String name;

    DynamicAgreementSpan(Context ctx, String agreementName) {
        context = ctx;
        name = agreementName;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The URL is always privacyUrl, whatever name is shown.
        LinkOpener.openWebPage(context, name, ApiUrls.privacyUrl);
    }
}
