/*
 * LoadingDialog posts this Runnable after a delay to check a saved token with the server, and the
 * reply goes to AuthLoginCallback.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.request2.LoginByTokenRequest;

class AuthLoginTask implements Runnable {
    /**
     * This field is package-visible so the callback can reach the dialog's context and listener
     * through this task.
     */
    final LoadingDialog owner;
    private final String token;

    AuthLoginTask(LoadingDialog owner, String token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public void run() {
        LoginByTokenRequest requestValidateToken = new LoginByTokenRequest(owner.mContext,
                token, 5, new AuthLoginCallback(this));
        requestValidateToken.postRequest();
    }
}
