/*
 * Opens the privacy policy at ApiUrls.privacyUrl with a fixed title when its span in the protocol
 * text is tapped; the agreement checkbox is left unchanged.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.utils.ApiUrls;
import com.garnorio.ccpay.utils.launch.LinkOpener;
import com.garnorio.ccpay.widget.OnProtocolClickListener;
import com.garnorio.ccpay.widget.ProtocolSpan;

class PrivacyPolicyClickListener implements OnProtocolClickListener {

    final AuthBindFragment fragment;

    PrivacyPolicyClickListener(AuthBindFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onProtocolClick(ProtocolSpan spanWidget) {
        LinkOpener.openWebPage(fragment.activity, "示例应用隐私政策", ApiUrls.privacyUrl);
    }
}
