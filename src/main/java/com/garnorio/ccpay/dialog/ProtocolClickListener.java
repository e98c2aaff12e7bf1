/*
 * Opens the user service agreement page from the login dialog, titled with the agreement string.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ApiUrls;
import com.garnorio.ccpay.utils.launch.LinkOpener;

/**
 * 用户协议点击监听器
 */
class ProtocolClickListener implements View.OnClickListener {

    final PhoneLoginDialog dialog;

    ProtocolClickListener(PhoneLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The URL is read on each click, so any change to this static field is picked up by the
        // next tap.
        String url = ApiUrls.serviceTermUrl;
        LinkOpener.openWebPage(dialog.mContext, dialog.getContext().getString(R.string.lion_text_user_service_agreement), url);
    }
}
