/*
 * Handles the LoginRequest result started by OtherUserBindPhoneBeyondDialog.doLogin. On success
 * the result is cast to ApiResult, and its second field is passed to the dialog's listener as an
 * SdkUser. On failure the server message is shown as a long toast. onFinish closes the loading
 * dialog that doLogin opened.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccsdk.SdkUser;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastHelper;

class OtherUserLoginCallback extends HttpCallback {

    final OtherUserBindPhoneBeyondDialog dialog;

    OtherUserLoginCallback(OtherUserBindPhoneBeyondDialog d) {
        this.dialog = d;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        ApiResult bean = (ApiResult) result;
        if (dialog.listener != null) {
            dialog.listener.onUserLoggedIn((SdkUser) bean.second);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        ToastHelper.showLongToast(dialog.mContext, message);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoginHelper.getInstance().dismissLoading();
    }
}
