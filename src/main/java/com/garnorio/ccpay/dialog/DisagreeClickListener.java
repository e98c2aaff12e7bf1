package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.callback.AgreementCallback;

/**
 * The privacy dialog is closed before the caller hears the choice, so the callback can open
 * another dialog.
 */
class DisagreeClickListener implements View.OnClickListener {
    final LoginHelper loginHelper;
    final AgreementCallback callback;

    DisagreeClickListener(LoginHelper loginHelper, AgreementCallback callback) {
        this.loginHelper = loginHelper;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.loginHelper.dismissPrivacyDialog();
        if (this.callback != null) {
            this.callback.onDisagree();
        }

    }
}
