/*
 * Toggles the chosen voucher when a row is tapped, sets the discount it brings, then has the
 * adapter redraw the mark.
 */
package com.garnorio.ccpay.coupon;

import android.view.View;
import android.widget.AdapterView;

import com.garnorio.ccpay.bean.CouponBean2;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.pay.sdk.lion.R;

class CouponItemClickListener implements AdapterView.OnItemClickListener {

    final AvailableCouponFragment fragment;

    CouponItemClickListener(AvailableCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CouponBean2 couponBean2 = (CouponBean2) fragment.items.get(position);
        double temp = AvailableCouponCallback.minAmountOf(couponBean2);
        // A voucher whose minimum is above the order amount is refused with a toast, and the
        // choice stays as it was.
        if (fragment.orderAmount < temp) {
            if (!fragment.isFinishing()) {
                ToastHelper.showShortToastRes(fragment.context, R.string.lion_toast_not_less_than_minimum_amount_error);
            }
            return;
        }
        // Tapping the chosen voucher again clears both the choice and the discount.
        if (fragment.selectedCouponCode.equals(couponBean2.couponCode)) {
            fragment.selectedCouponCode = "";
            fragment.discountAmount = 0.0d;
        } else {
            /** 将选择的代金券CouponCode传递处理 */
            fragment.selectedCouponCode = couponBean2.couponCode;
            // The discount is the voucher value capped at the order amount: an order of 30 with a
            // value of 50 gives 30, and an order of 80 gives 50.
            if (fragment.orderAmount < ((CouponBean2) fragment.items.get(position)).discountValue) {
                // 如果订单金额小于减免金额直接将订单金额设置点卷抵用
                fragment.discountAmount = fragment.orderAmount;
            } else {
                fragment.discountAmount = ((CouponBean2) fragment.items.get(position)).discountValue;
            }
        }
        fragment.adapter2.setSelectedId(fragment.selectedCouponCode);
        fragment.adapter2.notifyDataSetChanged();
    }
}
