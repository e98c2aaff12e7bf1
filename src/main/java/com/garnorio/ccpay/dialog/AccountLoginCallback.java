/*
 * Reports the result of the account-and-password login back to the LoadingDialog that started it:
 * on success the user carried in the result goes to the dialog's listener, and on failure the
 * server message is toasted and passed on.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccsdk.SdkUser;

class AccountLoginCallback extends HttpCallback {
    private final AccountLoginTask owner;

    AccountLoginCallback(AccountLoginTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        ApiResult result = (ApiResult) data;
        // LoadingDialog.dismiss sets the listener to null, so a reply that arrives after the
        // dialog is gone is dropped here.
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
