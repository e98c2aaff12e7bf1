/*
 * Receives the QuickRegister response for a FastRegisterDialog2. Success goes to the dialog's
 * callback, a failure message tagged 10105 becomes the error text, and any other failure schedules
 * a retry.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.bean.UserInfo2;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccsdk.SdkUser;

class FastRegisterRequestCallback extends HttpCallback {

    final FastRegisterDialog2 dialog;

    FastRegisterRequestCallback(FastRegisterDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        if (this.dialog.callback != null) {
            ApiResult bean = (ApiResult) result;
            // bean.second must be an object that is both an SdkUser and a UserInfo2, since it is
            // cast to each.
            this.dialog.callback.onRegisterSuccess((SdkUser) bean.second, ((UserInfo2) bean.second).account, ((UserInfo2) bean.second).pwd);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        if (msg.startsWith("10105==")) {
            // For example, "10105==Phone in use" leaves "Phone in use" as the toast text.
            msg = msg.substring("10105==".length());
            this.dialog.showRegisterError(this.dialog.mPhone, msg);
        } else {
            this.dialog.scheduleRetry();
        }
    }
}
