/*
 * Overrides only failure. It runs the base handling, shows the message on the code view and resets
 * it; success keeps the base behavior.
 */
package com.garnorio.ccpay.widget;

import com.garnorio.ccpay.request.HttpCallback;

/**
 * 发送验证码（SendRegisterSms）的结果：失败时提示并恢复按钮
 */
class SecurityCodeCallback extends HttpCallback {

    final SecurityCodeBasic view;
    final String accountType;
    final String account;

    SecurityCodeCallback(SecurityCodeBasic view, String accountType, String account) {
        this.view = view;
        this.accountType = accountType;
        this.account = account;
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        view.showError(msg);
        view.reset();
    }
}
