/*
 * Callback for both card steps started from the recharge screen: order creation, then the
 * CardRecharge request it posts with this same callback.
 */
package com.garnorio.ccpay.app.user;

import com.garnorio.ccpay.bean.CustomOrder;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.api.user.pay.CardRecharge;
import com.garnorio.ccpay.utils.ToastHelper;

/**
 * 充值卡：先创建充值订单，再用卡号密码支付这个订单；两步共用这个回调
 */
class CardOrderCallback extends RechargeOrderCallback {

    CardOrderCallback(MyWalletRechargeCCActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(Object obj) {
        Object second = ((ApiResult) obj).second;
        // A CustomOrder comes from order creation, and its payTn is paid with the selected card.
        // Any other second is cast to a message, shown, and then the screen closes.
        if (second instanceof CustomOrder) {
            new CardRecharge(activity, ((CustomOrder) second).payTn, activity.cardType.code, activity.card.money,
                    activity.cardNoEdit.getText().toString().trim(), activity.cardPwdEdit.getText().toString().trim(),
                    "v3.sdk.cardRecharge", this).postRequest();
        } else {
            ToastHelper.showShortToast(activity, (String) second);
            activity.finish();
        }
    }
}
