/*
 * Selects the phone contact option on the rebate form and clears the qq option, so exactly one of
 * the two is selected.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;

class PhoneSelectClickListener implements View.OnClickListener {
    final GameRebateFragment owner;

    PhoneSelectClickListener(GameRebateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.qqSelectView.setSelected(false);
        owner.phoneSelectView.setSelected(true);
    }
}
