/*
 * Sends taps on the rebate form's submit button to GameRebateFragment.apply(), which validates the
 * form and posts the request.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {
    final GameRebateFragment owner;

    ApplyClickListener(GameRebateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 申请返利
        owner.apply();
    }
}
