/*
 * Caches a coupon row's child views in the row tag, so CouponAdapter looks them up once per
 * inflated row.
 */
package com.garnorio.ccpay.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CouponViewHolder {

    final CouponAdapter adapter;
    TextView nameView, timeView, useNoticeView, gameNameView,separableView;
    ImageView iconView;
    LinearLayout contentLayout;

    CouponViewHolder(CouponAdapter adapter) {
        this.adapter = adapter;
    }
}
