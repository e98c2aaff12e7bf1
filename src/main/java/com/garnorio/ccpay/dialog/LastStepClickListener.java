/*
 * Passes a tap on the last-step button of SwitchAccountDialog to its listener's onLastStep, and
 * does nothing when no listener is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class LastStepClickListener implements View.OnClickListener {

    final SwitchAccountDialog dialog;

    LastStepClickListener(SwitchAccountDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onLastStep();
        }
    }
}
