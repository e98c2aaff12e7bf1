/*
 * LoadingDialog.loginWithPhone posts this Runnable after its delay. When it runs, it sends the
 * phone number and verification code with LoginRequest and leaves the reply to
 * PhoneLoginCallback2.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.request2.LoginRequest;

/**
 * 手机号登陆请求
 */
class PhoneLoginTask implements Runnable {
    final LoadingDialog owner;
    private final String phone;
    private final String code;

    PhoneLoginTask(LoadingDialog owner, String phone, String code) {
        this.owner = owner;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void run() {
        LoginRequest request = new LoginRequest(owner.mContext, phone, code, new PhoneLoginCallback2(this));
        request.postRequest();
    }
}
