/*
 * Handles the reply to a recharge-order request. The CustomOrder in the ApiResult's second field
 * opens UserOrderInfoActivity for payment. A failure toasts the server message unless the page is
 * finishing, and onFinish closes the shared LoginHelper loading dialog.
 */
package com.garnorio.ccpay.app.user;

import com.garnorio.ccpay.bean.CustomOrder;
import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastHelper;

/**
 * 创建充值订单的回调：成功后打开支付页面；失败时提示，结束时关闭加载框
 */
class RechargeOrderCallback extends HttpCallback {
    final MyWalletRechargeCCActivity activity;

    RechargeOrderCallback(MyWalletRechargeCCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        // The wallet page is an Activity, so start adds no new-task flag here.
        UserOrderInfoActivity.start(activity, (CustomOrder) ((ApiResult) obj).second);
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        if (!activity.isFinishing()) {
            ToastHelper.showShortToast(activity, msg);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoginHelper.getInstance().dismissLoading();
    }
}
