package com.garnorio.ccpay.sdk;

import android.view.View;

/**
 * A tap on an item of the floating menu.
 */
class FWMenuClickListener implements View.OnClickListener {
    final FwHelper helper;

    FWMenuClickListener(FwHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.onMenuClick(v.getId());
    }
}
