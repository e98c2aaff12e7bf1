/*
 * Forwards each tap on the floating ball to FwHelper.onIconClick, which either toggles the menu or
 * starts a login.
 */
package com.garnorio.ccpay.sdk;

import android.view.View;

/**
 * A tap on the floating ball.
 */
class FWIconClickListener implements View.OnClickListener {
    final FwHelper helper;

    FWIconClickListener(FwHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.onIconClick();
    }
}
