/*
 * Handles the recharge-form reply for MyWalletRechargeCCActivity: a success passes the
 * RechargeInfo in the ApiResult's second field to showForm, and a failure toasts the server
 * message.
 */
package com.garnorio.ccpay.app.user;

import com.garnorio.ccpay.bean.RechargeInfo;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastHelper;

/**
 * 充值表单的回调
 */
class RechargeFormCallback extends HttpCallback {
    final MyWalletRechargeCCActivity activity;

    RechargeFormCallback(MyWalletRechargeCCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        activity.showForm((RechargeInfo) ((ApiResult) obj).second);
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        // No toast is shown once the page is finishing, because the reply can arrive after the
        // page closes.
        if (!activity.isFinishing()) {
            ToastHelper.showShortToast(activity, msg);
        }
    }
}
