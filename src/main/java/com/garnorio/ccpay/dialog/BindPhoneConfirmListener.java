/*
 * Handles the bind button of BindPhoneDialog. It checks the phone number first, then the
 * verification code, and only when both pass does it hide the keyboard and start the bind request.
 * A failed check only makes the failing field focusable again.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.utils.KeyboardUtils;

class BindPhoneConfirmListener implements View.OnClickListener {
    private final BindPhoneDialog owner;

    BindPhoneConfirmListener(BindPhoneDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String phone = owner.phoneInput.getText().toString();
        if (!InputHelper.validatePhoneView((TextView) owner.phoneInput)) {
            // 手机号码不符合规则
            owner.phoneInput.setFocusable(true);
            owner.phoneInput.setFocusableInTouchMode(true);
        } else {
            // 手机号码符合
            if (!InputHelper.isVerificationCodeValid(owner.securityInput)) {
                // 验证码不符合条件
                owner.securityInput.setFocusable(true);
                owner.securityInput.setFocusableInTouchMode(true);
            } else {
                String securityStr = owner.securityInput.getText().toString();
                // 准备提交绑定手机号
                KeyboardUtils.hideKeyboard(owner.mContext, owner.phoneInput);
                KeyboardUtils.hideKeyboard(owner.mContext, owner.securityInput);
                // 进行绑定手机号请求
                owner.requestBindPhone(phone, securityStr);
            }
        }
    }
}
