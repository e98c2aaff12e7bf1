/*
 * Checks the code entered in UpdatePhoneDialog. If InputHelper accepts it, the keyboard is hidden
 * and the code is passed to the dialog's callback.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.utils.KeyboardUtils;

class PhoneSubmitListener implements View.OnClickListener {
    final UpdatePhoneDialog dialog;
    final EditText phoneInput;

    PhoneSubmitListener(UpdatePhoneDialog dialog, EditText phoneInput) {
        this.dialog = dialog;
        this.phoneInput = phoneInput;
    }

    @Override
    public void onClick(View view) {
        // On rejection the field is made focusable so the user can correct it, and nothing is
        // sent.
        if (!InputHelper.isVerificationCodeValid(phoneInput)) {
            phoneInput.setFocusable(true);
            phoneInput.setFocusableInTouchMode(true);
            return;
        }
        // Unlike the second phone step, this code is passed without trimming.
        String code = phoneInput.getText().toString();
        KeyboardUtils.hideKeyboard(dialog.mContext, phoneInput);
        if (dialog.callback != null) {
            dialog.callback.onPhoneSubmitted(code);
        }
    }
}
