/*
 * Opens a new RebateDialog from the tapped view's context each time the role id notice icon on the
 * rebate form is tapped.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;

import com.garnorio.ccpay.dialog.RebateDialog;

class UserIdNoticeClickListener implements View.OnClickListener {
    final GameRebateFragment owner;

    UserIdNoticeClickListener(GameRebateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new RebateDialog(v.getContext()).show();
    }
}
