/*
 * Checks the three password fields of UpdatePasswordDialog in the order old, new, repeat. It stops
 * at the first field that InputHelper rejects and makes that field focusable again. Then it
 * requires the new and repeated passwords to match. Only after that does it hide the keyboard and
 * pass the old and new passwords to the callback.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.utils.KeyboardUtils;
import com.garnorio.ccpay.utils.ToastHelper;

class PasswordSubmitListener implements View.OnClickListener {
    final UpdatePasswordDialog dialog;

    PasswordSubmitListener(UpdatePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The old password is used as typed, while the new and repeated ones are trimmed. So
        // "abc123 " and "abc123" count as a match, and the callback receives "abc123".
        String oldPwd = dialog.oldPasswordInput.getText().toString();
        String newPwd = dialog.newPasswordInput.getText().toString().trim();
        String secondPwd = dialog.secondPasswordInput.getText().toString().trim();
        if (!InputHelper.isPasswordLengthValid(dialog.oldPasswordInput)) {
            dialog.oldPasswordInput.setFocusable(true);
            dialog.oldPasswordInput.setFocusableInTouchMode(true);
            return;
        }
        if (!InputHelper.isPasswordLengthValid(dialog.newPasswordInput)) {
            dialog.newPasswordInput.setFocusable(true);
            dialog.newPasswordInput.setFocusableInTouchMode(true);
            return;
        }
        if (!InputHelper.isPasswordLengthValid(dialog.secondPasswordInput)) {
            dialog.secondPasswordInput.setFocusable(true);
            dialog.secondPasswordInput.setFocusableInTouchMode(true);
            return;
        }
        // This check is reached only when all three fields pass; a mismatch shows a toast and
        // leaves every field as it is.
        if (!newPwd.equals(secondPwd)) {
            ToastHelper.showLongToast(
                dialog.mContext,
                dialog.mContext.getString(R.string.lion_toast_two_password_not_unified)
            );
            return;
        }
        KeyboardUtils.hideKeyboard(dialog.mContext, dialog.secondPasswordInput);
        if (dialog.callback != null) {
            dialog.callback.onPasswordSubmitted(oldPwd, newPwd);
        }
    }
}
