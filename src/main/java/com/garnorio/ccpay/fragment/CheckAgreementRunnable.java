/*
 * Confirm action of the agreement dialog: it ticks the fragment's checkbox, copies the checkbox
 * state into agreed, then posts the pending task to the SDK handler.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.sdk.CCPaySdkOL;
import com.garnorio.ccpay.utils.ThreadUtils;

class CheckAgreementRunnable implements Runnable {
    final AuthBindFragment fragment;

    final Runnable callback;

    CheckAgreementRunnable(AuthBindFragment fragment, Runnable runnable) {
        this.fragment = fragment;
        this.callback = runnable;
    }

    @Override
    public void run() {
        this.fragment.privacyCheck.setSelected(true);
        this.fragment.agreed = this.fragment.privacyCheck.isSelected();
        // With a null callback, the agreement is only recorded.
        if (callback != null) {
            ThreadUtils.postToHandler(CCPaySdkOL.getHandler(), callback);
        }
    }
}
