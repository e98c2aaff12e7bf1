package com.garnorio.ccpay.coupon;

import android.content.Context;

import com.garnorio.ccpay.request.request2.user.coupon.CouponListRequest;

/**
 * 不可用的代金券页面
 */
public class UnavailableCouponFragment extends AvailableCouponFragment {

    @Override
    protected void loadData(Context context) {
        new CouponListRequest(this.context, orderId, new UnavailableCouponCallback(this)).postRequest();
    }

}
