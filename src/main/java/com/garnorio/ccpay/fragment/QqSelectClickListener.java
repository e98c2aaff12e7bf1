/*
 * Selects the qq contact option on the rebate form and clears the phone option, the mirror of
 * PhoneSelectClickListener.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;

class QqSelectClickListener implements View.OnClickListener {
    final GameRebateFragment owner;

    QqSelectClickListener(GameRebateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.qqSelectView.setSelected(true);
        owner.phoneSelectView.setSelected(false);
    }
}
