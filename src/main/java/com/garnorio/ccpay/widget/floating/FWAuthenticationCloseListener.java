/*
 * Click handler that closes the reminder panel through its close() method and does nothing else.
 */
package com.garnorio.ccpay.widget.floating;

import android.view.View;

/**
 * Closes the real-name reminder panel.
 */
class FWAuthenticationCloseListener implements View.OnClickListener {
    final FWAuthentication fw;

    FWAuthenticationCloseListener(FWAuthentication fw) {
        this.fw = fw;
    }

    @Override
    public void onClick(View v) {
        fw.close();
    }
}
