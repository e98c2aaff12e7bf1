/*
 * Forwards a tap on the skip button to the bind-phone listener. It does not dismiss the dialog
 * itself, so that is left to the listener.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class BindPhoneSkipListener implements View.OnClickListener {
    private final BindPhoneDialog owner;

    BindPhoneSkipListener(BindPhoneDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSkipBindClicked();
        }
    }
}
