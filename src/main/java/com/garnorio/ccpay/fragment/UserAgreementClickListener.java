/*
 * Opens the user service agreement at ApiUrls.paymentServiceTermUrl with a fixed title when its
 * span in the protocol text is tapped, without changing the agreement state.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.utils.ApiUrls;
import com.garnorio.ccpay.utils.launch.LinkOpener;
import com.garnorio.ccpay.widget.OnProtocolClickListener;
import com.garnorio.ccpay.widget.ProtocolSpan;

class UserAgreementClickListener implements OnProtocolClickListener {

    final AuthBindFragment fragment;

    UserAgreementClickListener(AuthBindFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onProtocolClick(ProtocolSpan spanWidget) {
        LinkOpener.openWebPage(fragment.activity, "示例用户服务协议", ApiUrls.paymentServiceTermUrl);
    }
}
