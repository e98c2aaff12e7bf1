/*
 * Handles the order-creation response from CouponListAdapter.loadCouponOrder. A success opens the
 * returned order, a failure shows the server message, and onFinish clears the loading prompt.
 */
package com.garnorio.ccpay.adapter;

import com.garnorio.ccpay.bean.CustomOrder;
import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.utils.navigation.ChangeLogNavigator;

class CouponOrderCallback extends HttpCallback {
     final CouponListAdapter adapter;
     final String orderNo;

    CouponOrderCallback(CouponListAdapter context, String orderNo) {
        super();
        this.adapter = context;
        this.orderNo = orderNo;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        ApiResult pair = (ApiResult) obj;
        // The second element of the result must be a CustomOrder.
        CustomOrder order = (CustomOrder) pair.second;
        ChangeLogNavigator.openCustomOrder(adapter.mContext, order);
    }

    @Override
    public void onFailure(int responseCode, String responseMsg) {
        super.onFailure(responseCode, responseMsg);
        if (!adapter.isFinishing()) {
            ToastHelper.showLongToast(adapter.mContext, responseMsg);
            // Code 10105 also reports the order number to the order listener, as a successful
            // payment does, but only while the adapter is not finishing.
            if (10105 == responseCode) {
                if (null != adapter.orderListener) {
                    adapter.orderListener.onOrderCreated(orderNo);
                }
            }
        }
    }

    @Override
    public void onFinish() {
        // Clears the prompt that CouponAcquireCallback showed before the order request.
        super.onFinish();
        LoginHelper.getInstance().dismissLoading();
    }
}
