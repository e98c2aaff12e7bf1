/*
 * Handles the stock-check response started by CouponListAdapter.acquireCoupon. The loading prompt
 * that method showed is dismissed on both success and failure. On a true result a second prompt is
 * shown and the order is created through loadCouponOrder, whose callback clears that prompt.
 */
package com.garnorio.ccpay.adapter;

import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.pay.sdk.lion.R;

class CouponAcquireCallback extends HttpCallback {
     final CouponListAdapter adapter;
     final String orderNo;
     final int count;

    CouponAcquireCallback(CouponListAdapter adapter, String orderNo, int count) {
        super();
        this.adapter = adapter;
        this.orderNo = orderNo;
        this.count = count;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        LoginHelper.getInstance().dismissLoading();
        // The second element of the ApiResult must be a Boolean; false leads only to a toast and
        // no order request.
        if ((Boolean) ((ApiResult) obj).second) {
            String promptStr = adapter.mContext.getResources().getString(R.string.lion_dlg_get_coupon_order_info);
            LoginHelper.getInstance().showLoadingQuiet(adapter.mContext, promptStr, false);
            adapter.loadCouponOrder(orderNo, count);
        } else {
            ToastHelper.showLongToastRes(adapter.mContext, R.string.lion_toast_num_is_has);
        }
    }

    @Override
    public void onFailure(int responseCode, String responseMsg) {
        super.onFailure(responseCode, responseMsg);
        LoginHelper.getInstance().dismissLoading();
        // The error toast is skipped once the adapter is finishing, but the loading prompt has
        // already been dismissed above.
        if (!adapter.isFinishing()) {
            ToastHelper.showLongToast(adapter.mContext, responseMsg);
        }
    }
}
