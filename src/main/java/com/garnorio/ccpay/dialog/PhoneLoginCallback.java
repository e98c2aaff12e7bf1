/*
 * Relays the register-by-phone request's lifecycle to the dialog's PhoneLoginListener and shows
 * toasts for the result.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccsdk.SdkUser;

/**
 * 注册/登录回调处理
 */
class PhoneLoginCallback extends HttpCallback {

    final PhoneLoginDialog dialog;

    PhoneLoginCallback(PhoneLoginDialog phoneLoginDialog) {
        this.dialog = phoneLoginDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog.listener != null) {
            dialog.listener.onRequestStart();
        }
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        // The result's second value is cast to SdkUser; the dialog is dismissed only when a
        // listener exists.
        ApiResult result = (ApiResult) data;
        ToastHelper.showLongToast(dialog.mContext, dialog.mContext.getString(R.string.lion_toast_register_success));
        if (dialog.listener != null) {
            dialog.listener.onLoginSuccess((SdkUser) result.second);
            // 注册成功后关闭对话框
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(int errno, String errmsg) {
        super.onFailure(errno, errmsg);
        // The server's message is shown as it is.
        ToastHelper.showLongToast(dialog.mContext, errmsg);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // When onSuccess has already dismissed the dialog, the listener is null and this call is
        // skipped; it fires while the dialog is still open, such as after a failure.
        if (dialog.listener != null) {
            dialog.listener.onDialogClosed();
        }
        // Clearing the field marks that no registration request is pending.
        dialog.loginRequest = null;
    }
}
