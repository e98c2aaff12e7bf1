/*
 * LoadingDialog schedules this Runnable after a delay. When it runs, it sends the
 * account-and-password login request with an AccountLoginCallback that reports back to this task's
 * dialog.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.request2.LoginRequest2;

/**
 * 账号登录请求
 */
class AccountLoginTask implements Runnable {

    final LoadingDialog owner;
    private final String account;
    private final String password;

    AccountLoginTask(LoadingDialog owner, String account, String password) {
        this.owner = owner;
        this.account = account;
        this.password = password;
    }

    @Override
    public void run() {
        new LoginRequest2(owner.mContext, account, password, new AccountLoginCallback(this)).postRequest();
    }
}
