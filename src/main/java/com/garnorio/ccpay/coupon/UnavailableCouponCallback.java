/*
 * Fills UnavailableCouponFragment with the vouchers the order falls short of. A voucher is added
 * only when the order amount is below its minimum, the exact opposite of the test in
 * AvailableCouponCallback, so each voucher from the same response lands in one list or the other.
 * The use button and the empty notice follow the list as they do for the available list, and a
 * failure shows the error view unless the screen is closing.
 */
package com.garnorio.ccpay.coupon;

import com.garnorio.ccpay.bean.CouponBean2;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * 获取不可用的代金券的回调接口
 */
class UnavailableCouponCallback extends HttpCallback {

    /** 目标实例 */
    final UnavailableCouponFragment owner;

    UnavailableCouponCallback(UnavailableCouponFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        ApiResult requestResult = (ApiResult) result;
        @SuppressWarnings("unchecked")
        List<CouponBean2> list = (List<CouponBean2>) requestResult.second;

        if (list != null && !list.isEmpty()) {
            for (CouponBean2 bean : list) {
                // A null or empty minAmount is read as 0, as in AvailableCouponCallback.
                if (Double.compare(owner.orderAmount, AvailableCouponCallback.minAmountOf(bean)) < 0) {
                    owner.items.add(bean);
                }
            }
        }

        owner.useButton.setEnabled(!owner.items.isEmpty());

        if (owner.items.isEmpty()) {
            owner.showEmptyText(owner.getString(R.string.lion_text_available_coupon_no_data_notice));
        } else {
            owner.showContent();
            owner.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        super.onFailure(errorCode, errorMsg);

        if (!owner.isFinishing()) {
             owner.showError();
        }
    }

}
