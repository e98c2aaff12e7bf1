/*
 * Reuses the available-voucher screen for the vouchers the order cannot use: the request is the
 * same, and UnavailableCouponCallback keeps the rest.
 */
package com.garnorio.ccpay.coupon;

import android.content.Context;

import com.garnorio.ccpay.request.api.user.pay.AvailableCouponList;

/**
 * 不可用的代金券页面
 */
public class UnavailableCouponFragment extends AvailableCouponFragment {

    @Override
    protected void loadData(Context context) {
        new AvailableCouponList(this.context, orderId, new UnavailableCouponCallback(this)).postRequest();
    }

}
