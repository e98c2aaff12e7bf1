/*
 * Confirm button of the switch-account dialog. It checks the SMS code and, if the code is valid,
 * hides the keyboard and reports the phone, account id and code to the listener.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.utils.KeyboardUtils;

class SwitchAccountSureListener implements View.OnClickListener {

    final SwitchAccountDialog2 dialog;
    final EditText input;

    SwitchAccountSureListener(SwitchAccountDialog2 dialog, EditText input) {
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // An invalid code only makes the field focusable again, and nothing is sent.
        if (!InputHelper.isVerificationCodeValid(input)) {
            input.setFocusable(true);
            input.setFocusableInTouchMode(true);
        } else {
            String code = InputHelper.getTrimmedText(input);
            KeyboardUtils.hideKeyboard(dialog.mContext, input);
            if (dialog.listener != null) {
                // The dialog is not dismissed here; it stays open unless the listener closes it.
                dialog.listener.onSwitchAccount(dialog.phone, dialog.accountBean.accountId, code);
            }
        }
    }
}
