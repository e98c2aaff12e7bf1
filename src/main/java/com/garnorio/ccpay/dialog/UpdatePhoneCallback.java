package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastHelper;

/**
 * Handles the BindPhoneRequest result for SwitchAccountDialog. On success it passes the phone held
 * in the dialog's userInfo to SDK.updatePhone, shows a success toast and calls onBindSuccess when
 * a listener is set. On failure it shows the server message as a long toast and does not dismiss
 * the dialog.
 */
class UpdatePhoneCallback extends HttpCallback {

    final SwitchAccountDialog dialog;

    UpdatePhoneCallback(SwitchAccountDialog d) {
        this.dialog = d;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        SDK.getInstance().updatePhone(dialog.userInfo.phone);
        ToastHelper.showLongToast(dialog.getContext(),
                dialog.getContext().getString(com.garnorio.pay.sdk.lion.R.string.lion_toast_switch_account_bind_phone_success));
        if (dialog.listener != null) {
            dialog.listener.onBindSuccess();
        }
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        ToastHelper.showLongToast(dialog.getContext(), message);
    }
}
