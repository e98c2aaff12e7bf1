/*
 * Builds coupon rows from CouponBean items, showing the name, expiry text, game title, used
 * amount, a status icon and two notice labels. The first inflated row records the layout's default
 * text colours, which a later bind restores for status-0 coupons, so createItemView must run
 * before any bind that needs them. A collapsible usage-note panel is toggled by
 * CouponExpandListener. On each bind, the arrow on the second notice label is set to match the
 * panel's current visibility.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CouponBean;
import com.garnorio.ccpay.utils.DateFormatHelper;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

public class CouponAdapter2 extends BaseListAdapter {

    /**
     * When true, the second notice label is hidden and the first is pinned to the bottom start
     * corner.
     */
    private boolean showNotice;

    /**
     * Captured once from the first inflated row and used for status 0, undoing the grey a status-2
     * bind may have left on a reused view.
     */
    private ColorStateList defaultNameColors;

    private ColorStateList defaultGameNameColors;

    public void setShowNotice(boolean showNotice) {
        this.showNotice = showNotice;
    }


    public CouponAdapter2(Context context, List items) {
        super(context, items);
    }

    @Override
    public View createItemView(Context context, int position, View convertView) {
        View root = ViewInflater
                .inflate2(mContext, R.layout.lion_activity_user_coupon_item);
        // Only the first inflation reads the colours; every row comes from the same layout, so the
        // stored values fit all of them.
        if (defaultNameColors == null) {
            defaultNameColors = ((TextView) root
                    .findViewById(R.id.lion_activity_user_coupon_item_name)).getTextColors();
            defaultGameNameColors = ((TextView) root
                    .findViewById(R.id.lion_activity_user_coupon_item_game_name)).getTextColors();
        }
        return root;
    }

    @Override
    public void bindItemView(Context context, int position, View convertView) {
        CouponBean item = (CouponBean) items.get(position);
        TextView tvName = (TextView) convertView
                .findViewById(R.id.lion_activity_user_coupon_item_name);
        TextView tvTime = (TextView) convertView
                .findViewById(R.id.lion_activity_user_coupon_item_time);
        TextView tvGameName = (TextView) convertView
                .findViewById(R.id.lion_activity_user_coupon_item_game_name);
        TextView tvHowManyUse = (TextView) convertView
                .findViewById(R.id.lion_activity_user_coupon_item_use_notice);
        ImageView ivStatus = (ImageView) convertView
                .findViewById(R.id.lion_activity_user_coupon_item_status);
        TextView tvNotice = (TextView) convertView.findViewById(R.id.lion_activity_user_coupon_item_notice);
        TextView tvNotice2 = (TextView) convertView.findViewById(R.id.lion_activity_user_coupon_item_notice_use);
        View useNoticeLayout = convertView.findViewById(R.id.layout_game_coupon_item_use_notice_layout);
        TextView useNoticeView = (TextView) convertView.findViewById(R.id.lion_activity_user_coupon_item_notice_tv);
        View left = convertView.findViewById(R.id.lion_activity_user_coupon_item_left);
        // The coupon name is placed into a formatted string resource rather than shown raw.
        tvName.setText(context.getResources().getString(R.string.lion_text_game_coupon_1, item.couponName));
        tvTime.setText(mContext.getString(R.string.lion_text_game_coupon_2, DateFormatHelper.formatDate(item.time, true)));
        tvGameName.setText(item.packageTitle);
        String usageMoney;
        // A null or empty usage is shown as "0.0", so the format string always receives a value.
        if (TextUtils.isEmpty(item.usage)) {
            usageMoney = "0.0";
        } else {
            usageMoney = item.usage;
        }
        tvHowManyUse
                .setText(mContext.getString(R.string.lion_text_how_many_use, usageMoney));

        // INVISIBLE rather than GONE keeps the label's space, so row height does not depend on
        // whether the notice shows.
        if (item.hideNotice) {
            tvNotice.setVisibility(View.INVISIBLE);
        } else {
            tvNotice.setVisibility(View.VISIBLE);
        }

        tvNotice2.setVisibility(showNotice ? View.INVISIBLE : View.VISIBLE);

        if (showNotice) {
            // New WRAP_CONTENT params with START|BOTTOM gravity place the notice in the lower
            // start corner; they are FrameLayout params, so the label's parent must be a
            // FrameLayout.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.START
                    | Gravity.BOTTOM;
            tvNotice.setLayoutParams(layoutParams);

        }

        // Only statuses 0 and 2 change the row; other values leave the icon, colours and left
        // selection as before. Status 2 greys the text and marks the left part as selected;
        // status 0 restores the inflated text colours and clears the selection.
        switch (item.status) {
            case 0:
                ivStatus.setImageResource(0);
                tvGameName.setTextColor(defaultGameNameColors);
                tvName.setTextColor(defaultNameColors);
                left.setSelected(false);
                break;
            case 2:
                ivStatus.setImageResource(R.drawable.lion_user_coupon_be_out_data);
                tvGameName.setTextColor(mContext.getResources().getColor(
                        R.color.lion_common_text_gray));
                tvName.setTextColor(mContext.getResources().getColor(
                        R.color.lion_common_text_gray));
                left.setSelected(true);
                break;
        }

        // String.format inserts the package title into the usage-note template.
        useNoticeView.setText(String.format(context.getString(R.string.lion_text_coupon_use_note), item.packageTitle));

        // The arrow follows the note panel's visibility at this moment, which on a reused view may
        // come from an earlier tap; the top arrow means expanded.
        if (useNoticeLayout.getVisibility() == View.VISIBLE) {
            tvNotice2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lion_arrow_small_top_gray, 0);
        } else {
            tvNotice2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lion_arrow_small_bottom_gray, 0);
        }

        // The listener holds this row's own panel and label, so a tap flips only this row.
        tvNotice2.setOnClickListener(new CouponExpandListener(this, useNoticeLayout, tvNotice2));
    }

}
