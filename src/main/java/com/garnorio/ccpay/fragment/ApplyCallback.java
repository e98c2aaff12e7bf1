/*
 * Handles the reply to a rebate application posted from GameRebateFragment. On success it shows a
 * long confirmation toast and finishes the host activity, and on failure it toasts the server
 * message. When the request finishes either way, it dismisses the shared loading indicator.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.pay.sdk.lion.R;

class ApplyCallback extends HttpCallback {
    final GameRebateFragment owner;

    ApplyCallback(GameRebateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        ApiResult result = (ApiResult) obj;
        ToastHelper.showLongToastRes(owner.activity, R.string.lion_toast_game_rebate_apply_success);
        owner.activity.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        ToastHelper.showLongToast(owner.activity, msg);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Pairs with the showLoadingQuiet call in apply(), which shows this indicator just before
        // the request is posted.
        LoginHelper.getInstance().dismissLoading();
    }
}
