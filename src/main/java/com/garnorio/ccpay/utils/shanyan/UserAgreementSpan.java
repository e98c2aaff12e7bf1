/*
 * Clickable span in the agreement dialog text that opens the service terms page through
 * LinkOpener, titled from a string resource and using the context it was built with.
 */
package com.garnorio.ccpay.utils.shanyan;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ApiUrls;
import com.garnorio.ccpay.utils.launch.LinkOpener;

final class UserAgreementSpan extends ClickableSpan {

    final Context context;

    UserAgreementSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        String userAgreementUrl = ApiUrls.serviceTermUrl;
        LinkOpener.openUrl(context, context.getString(R.string.lion_text_user_service_agreement), userAgreementUrl);
    }
}
