/*
 * Submit handler of the phone verification step of password recovery.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.request2.UserNameByPhone;
import com.garnorio.ccpay.utils.InputHelper;

/**
 * 手机验证提交按钮点击监听器
 */
class PhoneVerifyClickListener implements View.OnClickListener {

    final ForgotPwdDialog owner;

    PhoneVerifyClickListener(ForgotPwdDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View v) {
        // The phone is checked first and the code only if it passes. When both pass, the trimmed
        // values are posted in a UserNameByPhone request and also captured by PhoneVerifyCallback,
        // so they can be passed on with the user name found.
        if (InputHelper.validatePhoneView(owner.phoneInput)
                && InputHelper.isVerificationCodeValid(owner.securityInput)) {
            String securityCode = InputHelper.getTrimmedText(owner.securityInput);
            String phone = InputHelper.getTrimmedText(owner.phoneInput);

            // 忘记密码
            UserNameByPhone userNameByPhone = new UserNameByPhone(owner.getContext(), phone,
                    securityCode, new PhoneVerifyCallback(this, phone, securityCode));
            userNameByPhone.postRequest();
        }
    }
}
