/*
 * Turns the pay-channel response into the next step of UserOrderInfoActivity and, in onFinish,
 * closes the shared loading dialog.
 */
package com.garnorio.ccpay.app.user;

import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastHelper;

import org.json.JSONObject;

/**
 * 选择支付渠道的回调：成功时打开支付网页；6060 表示无需再走渠道支付，直接查订单
 */
class PayChannelCallback extends HttpCallback {
    final UserOrderInfoActivity activity;

    PayChannelCallback(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        JSONObject results = (JSONObject) ((ApiResult) obj).second;
        // optString gives an empty string when payUrl is missing.
        activity.openPayWeb(results.optString("payUrl"));
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        if (code == 6060) {
            activity.checkPaid(true);
        } else if (!activity.isFinishing()) {
            ToastHelper.showShortToast(activity, msg);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The LoginHelper loading dialog is dismissed here, not in onSuccess or onFailure.
        LoginHelper.getInstance().dismissLoading();
    }
}
