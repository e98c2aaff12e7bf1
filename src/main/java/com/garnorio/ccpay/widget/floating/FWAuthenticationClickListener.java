/*
 * Click handler for the reminder panel: it starts the real-name activity with the panel's context
 * and leaves the panel open.
 */
package com.garnorio.ccpay.widget.floating;

import android.content.Intent;
import android.view.View;

import com.garnorio.ccpay.app.user.UserAntiAddictSystemActivity;

/**
 * Opens the real-name screen from the reminder panel.
 */
class FWAuthenticationClickListener implements View.OnClickListener {
    final FWAuthentication fw;

    FWAuthenticationClickListener(FWAuthentication fw) {
        this.fw = fw;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fw.mContext, UserAntiAddictSystemActivity.class);
        fw.mContext.startActivity(intent);
    }
}
