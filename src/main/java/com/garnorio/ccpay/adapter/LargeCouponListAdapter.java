/*
 * Reuses CouponListAdapter's binding and acquire flow for large coupon packs. It adds a
 * remaining-time countdown, usage texts and a collapsible usage notice. bindItemView runs the
 * parent binding first, which points countdownView at this row, and then overwrites that view's
 * text with the remaining time.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CouponItem;
import com.garnorio.ccpay.utils.DateFormatHelper;
import com.garnorio.ccpay.utils.AppStateManager;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.pay.sdk.lion.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 大额礼包列表适配器
 */
public class LargeCouponListAdapter extends CouponListAdapter {
    public LargeCouponListAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View createItemView(Context context, int position, View view) {
        view = ViewInflater.inflate2(mContext, R.layout.lion_layout_large_coupon_item);
        return view;
    }

    @Override
    public void bindItemView(Context context, int position, View view) {
        // Must run first, because it sets countdownView, which the lines below use.
        super.bindItemView(context, position, view);
        final TextView couponUsage = (TextView) view.findViewById(R.id.layout_game_coupon_item_use_notice);
        final View usageNoticelayout = view.findViewById(R.id.layout_game_coupon_item_use_notice_layout);
        //使用文本
        final TextView textView = (TextView) view.findViewById(R.id.layout_game_coupon_item_use_notice_tv);
        TextView useTimesText = (TextView) view.findViewById(R.id.layout_game_coupon_item_use_limit);

        CouponItem couponBean = (CouponItem) items.get(position);
        // The item keeps only a weak reference to this row's countdown view, and is then
        // registered with AppStateManager under the adapter's context.
        couponBean.textViewRef = new WeakReference<>(countdownView);
        AppStateManager.getInstance().addCallback(getContext(), couponBean);
        // remainingTime is in milliseconds, and dividing by 1000 gives seconds; for example, 90000
        // becomes 90.
        countdownView.setText(context.getString(R.string.lion_text_remain, DateFormatHelper.formatDuration(couponBean.remainingTime / 1000)));
        // Items without a countdown hide the view with INVISIBLE, which keeps its space in the
        // row.
        if (!couponBean.hasCountdown()) {
            countdownView.setVisibility(View.INVISIBLE);
        }
        // Both use texts format the pack title into their string.
        useTimesText.setText(String.format(context.getString(R.string.lion_text_coupon_use_game), couponBean.packageTitle));
        textView.setText(String.format(context.getString(R.string.lion_text_coupon_use_note), couponBean.packageTitle));
        // The arrow matches the panel's current visibility, so arrow and panel agree before any
        // tap.
        if (usageNoticelayout.getVisibility() == View.VISIBLE) {
            couponUsage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lion_arrow_small_top_gray, 0);
        } else {
            couponUsage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lion_arrow_small_bottom_gray, 0);
        }

        // The toggle acts on this row's panel and header text only.
        couponUsage.setOnClickListener(new CouponUsageToggleListener(this, usageNoticelayout, couponUsage));
    }

}
