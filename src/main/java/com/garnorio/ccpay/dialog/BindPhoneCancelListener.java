/*
 * Reports a cancel of BindPhoneDialog to its BindPhoneListener, and does nothing if no listener
 * was given.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

class BindPhoneCancelListener implements DialogInterface.OnCancelListener {
    private final BindPhoneDialog owner;

    BindPhoneCancelListener(BindPhoneDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (owner.listener != null) {
            owner.listener.onBindCancelled();
        }
    }
}
