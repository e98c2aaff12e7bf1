/*
 * Click handler for the privacy dialog's disagree button; it mirrors the agree handler but ends in
 * onDisagree instead of onAgree.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccsdk.OnPrivacyAgreementListener;

class DisagreeClickListener implements View.OnClickListener {
    final LoginHelper loginHelper;
    final OnPrivacyAgreementListener callback;

    DisagreeClickListener(LoginHelper loginHelper, OnPrivacyAgreementListener callback) {
        this.loginHelper = loginHelper;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before the listener runs, and a null listener means nothing is
        // reported.
        this.loginHelper.dismissPrivacyDialog();
        if (this.callback != null) {
            this.callback.onDisagree();
        }

    }
}
