/*
 * Toggles a coupon row's usage-note panel between VISIBLE and GONE on each tap and swaps the
 * label's right-hand arrow to match: a top arrow when open and a bottom arrow when closed. Any
 * state other than VISIBLE, including INVISIBLE, counts as closed, so the tap opens the panel.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

class CouponExpandListener implements View.OnClickListener {

    final CouponAdapter2 adapter;
    final View contentView;
    final TextView arrowView;

    CouponExpandListener(CouponAdapter2 adapter, View contentView, TextView arrowView) {
        this.adapter = adapter;
        this.contentView = contentView;
        this.arrowView = arrowView;
    }

    @Override
    public void onClick(View v) {
        if (contentView.getVisibility() == View.VISIBLE) {
            contentView.setVisibility(View.GONE);
            arrowView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lion_arrow_small_bottom_gray, 0);
        } else {
            contentView.setVisibility(View.VISIBLE);
            arrowView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lion_arrow_small_top_gray, 0);
        }
    }
}
