/*
 * Handles cancelling OtherUserBindPhoneWithin15Dialog, for example with the back key, the same way
 * WithinNotBindClickListener handles its button. It shows the same long toast, then calls
 * onBindCancel on the listener when one is set.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ToastHelper;

class WithinCancelListener implements DialogInterface.OnCancelListener {

    final OtherUserBindPhoneWithin15Dialog dialog;

    WithinCancelListener(OtherUserBindPhoneWithin15Dialog d) {
        this.dialog = d;
    }

    @Override
    public void onCancel(DialogInterface dlg) {
        ToastHelper.showLongToastRes(dialog.mContext,
                R.string.lion_dlg_login_bind_phone_ensure_account_security);
        if (dialog.listener != null) {
            dialog.listener.onBindCancel();
        }
    }
}
