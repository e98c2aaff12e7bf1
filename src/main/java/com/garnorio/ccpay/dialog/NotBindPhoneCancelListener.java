/*
 * Handles cancelling OtherUserBindPhoneBeyondDialog, for example with the back key, the same way
 * NotBindPhoneClickListener handles its button. It shows the same long toast, then calls
 * onBindCancel on the listener when one is set.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ToastHelper;

class NotBindPhoneCancelListener implements DialogInterface.OnCancelListener {

    final OtherUserBindPhoneBeyondDialog dialog;

    NotBindPhoneCancelListener(OtherUserBindPhoneBeyondDialog d) {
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
