/*
 * Toggles the usage-notice panel of a large coupon row between visible and gone, and swaps the
 * arrow drawable on the header text to match: an up arrow when open, a down arrow when closed. Any
 * state other than VISIBLE, including INVISIBLE, counts as closed and is opened.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

class CouponUsageToggleListener implements View.OnClickListener {
     final LargeCouponListAdapter adapter;
     final View usageNotice;
     final TextView arrowView;

    CouponUsageToggleListener(LargeCouponListAdapter context, View view, TextView textView) {
        this.adapter = context;
        this.usageNotice = view;
        this.arrowView = textView;
    }

    @Override
    public void onClick(View v) {
        if (usageNotice.getVisibility() == View.VISIBLE) {
            usageNotice.setVisibility(View.GONE);
            arrowView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lion_arrow_small_bottom_gray, 0);
        } else {
            usageNotice.setVisibility(View.VISIBLE);
            arrowView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lion_arrow_small_top_gray, 0);
        }
    }
}
