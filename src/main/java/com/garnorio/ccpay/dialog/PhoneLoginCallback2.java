/*
 * Reports the phone-and-code login result to the LoadingDialog that posted it. The user from the
 * result's second slot goes to onLoginSuccess, and a failure is toasted and passed to onLoginFail.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccsdk.SdkUser;

class PhoneLoginCallback2 extends HttpCallback {

    private final PhoneLoginTask owner;

    PhoneLoginCallback2(PhoneLoginTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        ApiResult result = (ApiResult) data;
        // A dismissed dialog has a null listener, so in that case the result is dropped.
        if (owner.owner.listener != null) {
            owner.owner.listener.onLoginSuccess((SdkUser) result.second);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        ToastHelper.showLongToast(owner.owner.mContext, msg);
        if (owner.owner.listener != null) {
            owner.owner.listener.onLoginFail(msg);
        }
    }
}
