/*
 * Ends the recharge check of a PayFlow. The server's RechargeCheckResult decides whether the flow
 * goes on to create an order or stops, and when it stops the reason is shown as a long toast.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;

import com.garnorio.ccpay.bean.RechargeCheckResult;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastHelper;

/**
 * 充值检查的回调：允许时下单，不允许或出错时支付失败（201）
 */
class RechargeCheckCallback extends HttpCallback {
    final PayFlow flow;
    final Activity activity;

    RechargeCheckCallback(PayFlow flow, Activity activity) {
        this.flow = flow;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        RechargeCheckResult result = (RechargeCheckResult) ((ApiResult) obj).second;
        // The cast expects the reply's second to hold a RechargeCheckResult.
        if (result.allow) {
            flow.createOrder(activity);
        } else {
            ToastHelper.showLongToast(activity, result.msg);
            flow.onPayResult(201);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        // A failed check ends the flow the same way as a refusal, and the failure message is
        // toasted.
        ToastHelper.showLongToast(activity, msg);
        flow.onPayResult(201);
    }
}
