/*
 * Fills coupon rows from CouponBean2 items: amount, expiry, game title, minimum spend and a
 * separable badge. Child views are looked up once per row and cached in a CouponViewHolder kept in
 * the row tag. setSelectedId picks, by couponCode, the coupon whose icon shows as selected. The
 * row background colour depends on whether an expiry time is present.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CouponBean2;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * 优惠券适配器
 */
public class CouponAdapter extends BaseListAdapter {

    public CouponAdapter(Context context, List items) {
        super(context, items);
    }

    /**
     * Must not be null: bindItemView calls equals on it, so setSelectedId(null) would make the
     * next bind throw.
     */
    private String selectedId = "";

    @Override
    public View createItemView(Context context, int position, View view) {
        // Inflates with the adapter's stored context, ignoring the context and view arguments.
        View itemView = ViewInflater.inflate2(mContext, R.layout.lion_activity_available_coupon_item);
        return itemView;
    }

    /** 设置选中的ID */
    public void setSelectedId(String instanceId) {
        this.selectedId = instanceId;
    }

    @Override
    public void bindItemView(Context context, int position, View view) {
        CouponBean2 bean = (CouponBean2) items.get(position);
        final CouponViewHolder holder;
        // An untagged row is new, so its children are looked up once and cached; reused rows take
        // the holder from the tag.
        if (view.getTag() == null) {
            holder = new CouponViewHolder(this);
            view.setTag(holder);
            holder.nameView = (TextView) view.findViewById(R.id.lion_activity_user_coupon_item_name);
            holder.timeView = (TextView) view.findViewById(R.id.lion_activity_user_coupon_item_time);
            holder.gameNameView = (TextView) view.findViewById(R.id.lion_activity_user_coupon_item_game_name);
            holder.useNoticeView = (TextView) view.findViewById(R.id.lion_activity_user_coupon_item_use_notice);
            holder.iconView = (ImageView) view.findViewById(R.id.lion_activity_user_coupon_item_iv);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.lion_activity_user_coupon_item_content);
            holder.separableView = (TextView) view.findViewById(R.id.lion_activity_user_coupon_item_separable);
        } else {
            holder = (CouponViewHolder) view.getTag();
        }
        holder.nameView.setText(mContext.getString(R.string.lion_text_game_coupon_1, String.valueOf(bean.amount)));
        holder.timeView.setText(mContext.getString(R.string.lion_text_game_coupon_2, bean.expireTime));
        holder.gameNameView.setText(bean.packageTitle);
        // A missing minimum amount is shown as 0.0.
        String s = !TextUtils.isEmpty(bean.minAmount) ? bean.minAmount : "0.0";
        holder.useNoticeView.setText(mContext.getString(R.string.lion_text_game_coupon_3, s));

        // The icon is marked selected only for the coupon whose couponCode matches selectedId.
        holder.iconView.setSelected(selectedId.equals(bean.couponCode));
        // GONE rather than INVISIBLE, so a non-separable coupon keeps no space for the badge.
        int visibility = bean.separable ? View.VISIBLE : View.GONE;
        holder.separableView.setVisibility(visibility);

        // An empty expiry or the literal text null both count as no expiry and get the yellow
        // background; any other expiry gets red.
        if(TextUtils.isEmpty(bean.expireTime) || bean.expireTime.equals("null")){
            holder.contentLayout.setBackgroundResource(R.color.lion_common_yellow);
        }else{
            holder.contentLayout.setBackgroundResource(R.color.lion_common_basic_red);
        }
    }
}
