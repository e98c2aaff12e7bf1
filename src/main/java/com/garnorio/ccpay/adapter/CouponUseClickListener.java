/*
 * Handles a tap on a coupon's acquire button. An already acquired coupon only shows a toast;
 * otherwise the adapter starts the acquire flow for that coupon.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.bean.CouponItem;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.pay.sdk.lion.R;

class CouponUseClickListener implements View.OnClickListener {
     final CouponListAdapter adapter;
     final CouponItem couponBean;
     final Context context;

    CouponUseClickListener(CouponListAdapter context, CouponItem bean, Context context1) {
        this.adapter = context;
        this.couponBean = bean;
        this.context = context1;
    }

    @Override
    public void onClick(View view) {
        if (couponBean.isAcquired()) {
            ToastHelper.showLongToast(adapter.mContext, context.getResources().getString(R.string.lion_toast_had_get_coupon));
        } else {
            // The coupon id is passed as the order number, with a count of one.
            adapter.acquireCoupon(couponBean.couponId, 1);
        }
    }
}
