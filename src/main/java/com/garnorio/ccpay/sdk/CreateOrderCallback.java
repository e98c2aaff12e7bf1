/*
 * Callback of PayFlow's order request. On success it opens the pay page on the stored activity
 * with the order's payTn. On failure the server message is shown before the flow hears the failure
 * code.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;

import com.garnorio.ccpay.bean.CustomOrder;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastHelper;

/**
 * 下单的回调：成功打开支付页面，失败时支付失败（201）
 */
class CreateOrderCallback extends HttpCallback {
    final PayFlow flow;
    final Activity activity;

    CreateOrderCallback(PayFlow flow, Activity activity) {
        this.flow = flow;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        // Assumes that the payload in second is a CustomOrder. Anything else throws
        // ClassCastException here.
        CustomOrder order = (CustomOrder) ((ApiResult) obj).second;
        flow.openPayPage(activity, order.payTn);
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        ToastHelper.showLongToast(activity, msg);
        // The failure code 201 goes to the game's SdkPayListener through PayFlow, with an empty
        // transaction number.
        flow.onPayResult(201);
    }
}
