/*
 * Handles the not-bind button of OtherUserBindPhoneBeyondDialog. It shows a long toast from a
 * string resource, then calls onBindCancel on the dialog's listener when one is set. Cancelling
 * the dialog runs the same two steps.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ToastHelper;

class NotBindPhoneClickListener implements View.OnClickListener {

    final OtherUserBindPhoneBeyondDialog dialog;

    NotBindPhoneClickListener(OtherUserBindPhoneBeyondDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        ToastHelper.showLongToastRes(dialog.mContext,
                R.string.lion_dlg_login_bind_phone_ensure_account_security);
        if (dialog.listener != null) {
            dialog.listener.onBindCancel();
        }
    }
}
