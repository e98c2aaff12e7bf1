/*
 * Validates the phone first, then the SMS code. Only when both pass does it mark an action as
 * taken and send the trimmed values to onPhoneLogin.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.utils.InputHelper;

/**
 * 跳过去游戏
 */
class PhoneLoginGotoGameListener implements View.OnClickListener {

    final PhoneLoginDialog2 dialog;

    PhoneLoginGotoGameListener(PhoneLoginDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When a check fails, that field is made focusable again and the next check is not
        // reached, so a phone error is handled before a code error.
        if (!InputHelper.validatePhoneView(dialog.phoneInput)) {
            dialog.phoneInput.setFocusable(true);
            dialog.phoneInput.setFocusableInTouchMode(true);
        } else if (!InputHelper.isVerificationCodeValid(dialog.securityCodeInput)) {
            dialog.securityCodeInput.setFocusable(true);
            dialog.securityCodeInput.setFocusableInTouchMode(true);
        } else {
            String phone = InputHelper.getTrimmedText(dialog.phoneInput);
            String code = InputHelper.getTrimmedText(dialog.securityCodeInput);
            // Invalid input leaves actionTaken false, so a dismissal after a rejected attempt is
            // still reported.
            dialog.actionTaken = true;
            //登录
            if (dialog.callback != null) {
                dialog.callback.onPhoneLogin(phone, code);
            }
        }
    }
}
