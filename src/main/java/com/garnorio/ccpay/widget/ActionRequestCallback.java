package com.garnorio.ccpay.widget;

import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastHelper;

/**
 * 礼包操作的结果: a returned gift moves the button on; a reply without a gift (an answer code) or a
 * failure shows a toast.
 */
class ActionRequestCallback extends HttpCallback {

    final GiftOperationBtn btn;

    ActionRequestCallback(GiftOperationBtn btn) {
        this.btn = btn;
    }

    @Override
    public void onSuccess(Object result) {
        btn.dismissDialog();
        Object second = ((ApiResult) result).second;
        if (second instanceof GiftBean) {
            btn.onGiftTakeResult((GiftBean) second);
        } else {
            ToastHelper.showShortToast(btn.getContext(), btn.getResources().getString(com.garnorio.pay.sdk.lion.R.string.lion_text_gift_take_fail));
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        btn.dismissDialog();
        ToastHelper.showShortToast(btn.getContext(), msg);
    }
}
