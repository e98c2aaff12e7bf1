/*
 * Handles the result of looking up a user name by phone and SMS code. On a non-empty name it
 * passes the name, phone and code to the listener of the ForgotPwdDialog, which it reaches through
 * the click listener.
 */
package com.garnorio.ccpay.dialog;

import android.text.TextUtils;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastHelper;

/**
 * 手机号验证回调处理
 */
class PhoneVerifyCallback extends HttpCallback {

    final PhoneVerifyClickListener owner;
    final String phone;
    final String securityCode;

    PhoneVerifyCallback(PhoneVerifyClickListener phoneVerifyClickListener, String phone, String securityCode) {
        this.owner = phoneVerifyClickListener;
        this.phone = phone;
        this.securityCode = securityCode;
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        ApiResult result = (ApiResult) data;
        String userName = (String) result.second;
        // An empty name or a missing listener ends the flow silently, with no toast.
        if (!TextUtils.isEmpty(userName) && owner.owner.listener != null) {
            owner.owner.listener.onLoginSuccess(userName, phone, securityCode);
        }
    }

    @Override
    public void onFailure(int errno, String errmsg) {
        // Only shows the error message as a long toast.
        ToastHelper.showLongToast(owner.owner.getContext(), errmsg);
    }
}
