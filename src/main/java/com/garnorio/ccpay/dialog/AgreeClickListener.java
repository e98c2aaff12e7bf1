/*
 * Click handler for the privacy dialog's agree button: it closes the dialog through LoginHelper,
 * then reports agreement to the optional listener.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccsdk.OnPrivacyAgreementListener;

class AgreeClickListener implements View.OnClickListener {
    final LoginHelper loginHelper;
    final OnPrivacyAgreementListener callback;

    AgreeClickListener(LoginHelper loginHelper, OnPrivacyAgreementListener callback) {
        this.loginHelper = loginHelper;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes first, so the dialog is already closed when onAgree runs.
        this.loginHelper.dismissPrivacyDialog();
        if (this.callback != null) {
            this.callback.onAgree();
        }

    }
}
