/*
 * Toggles one FAQ row between collapsed and expanded, deciding from the answer view's current
 * visibility rather than from a stored flag.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.pay.sdk.lion.R;

/**
 * 点击问题展开或收起答案; the arrow points up while the answer is shown.
 */
class HelpItemClickListener implements View.OnClickListener {

    final HelpAdapter adapter;
    final HelpViewHolder holder;

    HelpItemClickListener(HelpAdapter adapter, HelpViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Anything other than VISIBLE, so GONE or INVISIBLE, counts as collapsed, and a click on
        // such a row expands it.
        boolean expand = holder.contentView.getVisibility() != View.VISIBLE;
        holder.contentView.setVisibility(expand ? View.VISIBLE : View.GONE);
        // The divider follows the answer, so it only shows while the row is expanded.
        holder.lineView.setVisibility(expand ? View.VISIBLE : View.GONE);
        holder.arrowView.setImageResource(expand ? R.drawable.lion_arrow_small_top_gray : R.drawable.lion_arrow_small_bottom_gray);
    }
}
