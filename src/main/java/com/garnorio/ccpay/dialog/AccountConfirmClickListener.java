/*
 * On the confirm click of a ChangeRechargeAccountDialog, reads the trimmed account text, hides the
 * keyboard, and passes the account to the dialog's submit listener, then closes the dialog.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.utils.KeyboardUtils;

class AccountConfirmClickListener implements android.view.View.OnClickListener {

    final ChangeRechargeAccountDialog dialog;
    final EditText inputText;

    AccountConfirmClickListener(ChangeRechargeAccountDialog dialog, EditText inputText) {
        super();
        this.dialog = dialog;
        this.inputText = inputText;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed, so "  abc " becomes "abc". Blank input reaches the listener as an
        // empty string.
        String account = inputText.getText().toString().trim();
        KeyboardUtils.hideSoftInput(dialog.mContext, inputText);
        // With no listener set, the dialog stays open after the keyboard is hidden.
        if (dialog.listener != null) {
            dialog.listener.onSubmit(account);
            dialog.dismiss();
        }
    }
}
