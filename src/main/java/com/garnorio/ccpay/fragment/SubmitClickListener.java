/*
 * Checks the phone and verification code fields of BindPhoneQrCodeFragment on submit. If both
 * pass, it hides the keyboard and asks the fragment to bind the phone.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;

import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.utils.KeyboardUtils;

class SubmitClickListener implements View.OnClickListener {
    final BindPhoneQrCodeFragment owner;
    SubmitClickListener(BindPhoneQrCodeFragment outer) {
        owner = outer;
    }

    @Override
    public void onClick(View v) {
        String mobileNumber = owner.phoneEt.getText().toString();
        // The phone is checked first. The first invalid field is made focusable, and the click
        // ends without a request.
        if (!InputHelper.isMobileValid(owner.phoneEt)) {
            owner.phoneEt.setFocusable(true);
            owner.phoneEt.setFocusableInTouchMode(true);
            return;
        }
        if (!InputHelper.isVerificationCodeValid(owner.securityCodeEt)) {
            owner.securityCodeEt.setFocusable(true);
            owner.securityCodeEt.setFocusableInTouchMode(true);
            return;
        }
        String securityCode = owner.securityCodeEt.getText().toString();

        KeyboardUtils.hideKeyboard(owner.activity, owner.phoneEt);
        // 请求绑定
        owner.requestBindPhone(mobileNumber, securityCode);
    }
}
