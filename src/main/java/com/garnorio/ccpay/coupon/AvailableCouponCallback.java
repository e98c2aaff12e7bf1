/*
 * Fills AvailableCouponFragment with the vouchers the order can use: each voucher whose minimum
 * amount is at most the order amount is added, the use button is enabled only when something was
 * added, and then the empty notice or the list is shown. A failure shows the error view unless the
 * screen is closing.
 */
package com.garnorio.ccpay.coupon;

import android.text.TextUtils;

import com.garnorio.ccpay.bean.CouponBean2;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * 获取可用代金券的回调类
 */
class AvailableCouponCallback extends HttpCallback {

    /** 目标实例 */
    final AvailableCouponFragment owner;

    AvailableCouponCallback(AvailableCouponFragment owner) {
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
                // A null or empty minAmount is read as 0, as the click listener does.
                if (Double.compare(owner.orderAmount, minAmountOf(bean)) >= 0) {
                    // With an order of 50.0, a voucher with minAmount "50" is kept because the
                    // compare returns 0, and one with "50.01" is dropped.
                    owner.items.add(bean);
                    // The voucher chosen before keeps its discount, capped as a tap on it caps it.
                    if (TextUtils.equals(bean.couponCode, owner.selectedCouponCode)) {
                        owner.discountAmount = Math.min(owner.orderAmount, bean.discountValue);
                    }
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

    /**
     * Parses the minimum amount as a double; text that is not a number throws
     * NumberFormatException.
     */
    static double minAmountOf(CouponBean2 bean) {
        return TextUtils.isEmpty(bean.minAmount) ? 0 : Double.parseDouble(bean.minAmount);
    }

}
