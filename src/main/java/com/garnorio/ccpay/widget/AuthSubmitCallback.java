package com.garnorio.ccpay.widget;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.sdk.SDK;

/**
 * The server took the real-name form, so the auth is pending review; a refusal reports its message.
 */
class AuthSubmitCallback extends HttpCallback {
    final UserAuthContentLayout layout;

    AuthSubmitCallback(UserAuthContentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        if (layout.authListener != null) {
            layout.authListener.onAuthPending(SDK.getInstance().getUser());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        if (layout.authListener != null) {
            layout.authListener.onAuthFail(msg);
        }
    }
}
