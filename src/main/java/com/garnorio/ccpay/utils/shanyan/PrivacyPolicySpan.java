/*
 * Clickable span in the agreement dialog text that opens the privacy policy page through
 * LinkOpener, using the context it was built with.
 */
package com.garnorio.ccpay.utils.shanyan;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garnorio.ccpay.utils.ApiUrls;
import com.garnorio.ccpay.utils.launch.LinkOpener;

final class PrivacyPolicySpan extends ClickableSpan {

    final Context context;

    PrivacyPolicySpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // 自定义隐私政策跳转
        String url = ApiUrls.privacyUrl;
        LinkOpener.openUrl(context, "隐私政策", url);
    }
}
