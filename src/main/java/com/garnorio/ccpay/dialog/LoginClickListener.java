/*
 * Validates the phone, verification code and password fields in turn and, if all pass, sends their
 * trimmed text to PhoneLoginDialog.login.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.utils.InputHelper;

/**
 * 登录按钮点击监听器
 */

class LoginClickListener implements View.OnClickListener {

    final PhoneLoginDialog dialog;
    final EditText phoneEdit;
    final EditText codeEdit;
    final EditText pwdEdit;

    LoginClickListener(PhoneLoginDialog dialog, EditText phoneEdit, EditText codeEdit, EditText pwdEdit) {
        this.dialog = dialog;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.pwdEdit = pwdEdit;
    }

    @Override
    public void onClick(View v) {
        // The && chain stops at the first failing check, so later fields are not validated once
        // one fails, and nothing is sent unless all three pass.
        if (InputHelper.validatePhoneView(phoneEdit)
                && InputHelper.isVerificationCodeValid(codeEdit)
                && InputHelper.isPasswordLengthValid(pwdEdit)) {
            String phone = InputHelper.getTrimmedText(phoneEdit);
            String securityCode = InputHelper.getTrimmedText(codeEdit);
            String pwd = InputHelper.getTrimmedText(pwdEdit);
            dialog.login(phone, securityCode, pwd);
        }
    }
}
