/*
 * Reads the PaymentStatus of an order for UserOrderInfoActivity and closes the page through
 * finishWithStatus. finishOnUnpaid decides whether an unpaid or unknown result closes it too.
 */
package com.garnorio.ccpay.app.user;

import com.garnorio.ccpay.bean.PaymentStatus;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.pay.sdk.lion.R;

/**
 * 订单是否已付的回调：已付 200；未付 201（或留在页面）；查询失败 202 结果未知（用户自己关闭网页时不结束）
 */
class OrderPaidCallback extends HttpCallback {
    final UserOrderInfoActivity activity;
    final boolean finishOnUnpaid;

    OrderPaidCallback(UserOrderInfoActivity activity, boolean finishOnUnpaid) {
        this.activity = activity;
        this.finishOnUnpaid = finishOnUnpaid;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        PaymentStatus status = (PaymentStatus) ((ApiResult) obj).second;
        // A paid order always finishes with 200, whatever finishOnUnpaid is.
        if (status.paid) {
            ToastHelper.showShortToastRes(activity, R.string.lion_toast_pay_success);
            activity.finishWithStatus(200);
        } else if (finishOnUnpaid) {
            ToastHelper.showShortToastRes(activity, R.string.lion_toast_pay_fail);
            activity.finishWithStatus(201);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        // The unknown-result toast shows in both modes; only finishOnUnpaid closes the page.
        ToastHelper.showShortToastRes(activity, R.string.lion_toast_pay_unknown);
        if (finishOnUnpaid) {
            activity.finishWithStatus(202);
        }
    }
}
