/*
 * Checks the new phone number first and then the verification code from UpdatePhoneSecondDialog.
 * It stops at the first field InputHelper rejects and makes that field focusable. When both pass,
 * it hides the keyboard and hands the trimmed phone and code, in that order, to the dialog's
 * verifier.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.utils.KeyboardUtils;

class SecondPhoneSubmitListener implements View.OnClickListener {
    final UpdatePhoneSecondDialog dialog;
    final EditText phoneInput;
    final EditText codeInput;

    SecondPhoneSubmitListener(UpdatePhoneSecondDialog dialog, EditText phoneInput, EditText codeInput) {
        this.dialog = dialog;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
    }

    @Override
    public void onClick(View view) {
        if (!InputHelper.validatePhoneView((TextView) phoneInput)) {
            phoneInput.setFocusable(true);
            phoneInput.setFocusableInTouchMode(true);
            return;
        }
        if (!InputHelper.isVerificationCodeValid(codeInput)) {
            codeInput.setFocusable(true);
            codeInput.setFocusableInTouchMode(true);
            return;
        }
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        KeyboardUtils.hideKeyboard(dialog.mContext, codeInput);
        // The verifier is null after dismiss, so a late click sends nothing.
        if (dialog.verifier != null) {
            dialog.verifier.onTwoStrings(phone, code);
        }
    }
}
