/*
 * Clickable span for the privacy title in the login sentence. A click runs the base span's
 * handling, then opens privacyUrl through LinkOpener under a fixed title.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.span.ClickableLinkSpan;
import com.garnorio.ccpay.utils.launch.LinkOpener;

final class LoginPrivacySpan extends ClickableLinkSpan {
    final Context context;

    LoginPrivacySpan(Context ctx) {
        context = ctx;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        LinkOpener.openWebPage(context, "隐私政策", ApiUrls.privacyUrl);
    }
}
