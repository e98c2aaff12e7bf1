package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.utils.launch.LinkOpener;
import com.garnorio.ccpay.widget.OnProtocolClickListener;
import com.garnorio.ccpay.widget.ProtocolSpan;

/**
 * Opens the agreement at the stored protocol URL, using the stored protocol name as the page
 * title; AuthBindFragment passes both values when it builds the protocol text.
 */
class LinkClickListener implements OnProtocolClickListener {

    final AuthBindFragment fragment;
    final String title;
    final String url;

    LinkClickListener(AuthBindFragment fragment, String title, String url) {
        this.fragment = fragment;
        this.title = title;
        this.url = url;
    }


    @Override
    public void onProtocolClick(ProtocolSpan spanWidget) {
        LinkOpener.openWebPage(fragment.activity, this.title, this.url);
    }
}
