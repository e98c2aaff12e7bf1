/*
 * Watches for the broadcast whose action equals the dialog's resultAction and reacts to its result
 * code.
 */
package com.garnorio.ccpay.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SmsResultReceiver extends BroadcastReceiver {

    /**
     * Must be set before any broadcast arrives, because onReceive reads it without a null check.
     */
    FastRegisterDialog2 dialog;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(dialog.resultAction)) {
            try {
                switch (getResultCode()) {
                    // -1 is Activity.RESULT_OK, so the receiver is removed and nothing is shown.
                    // Every other code, and any exception in this block, ends in
                    // showRegisterError.
                    case -1:
                        dialog.unregisterResultReceiver();
                        break;
                    default:
                        dialog.showRegisterError(dialog.mPhone, (String) null);
                        break;
                }
            } catch (Exception e) {
                dialog.showRegisterError(dialog.mPhone, (String) null);
                e.getStackTrace();
            }
        }
    }
}
