/*
 * Renders each GiftBean in a GiftInfoItemLayout row, handing the whole bean to that layout to
 * display.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.widget.GiftInfoItemLayout;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * 礼包适配器
 */
public class GiftAdapter extends BaseListAdapter {

    public GiftAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public View createItemView(Context context, int position, View view) {
        return ViewInflater.inflate2(mContext, R.layout.lion_layout_gift_item);
    }

    @Override
    public void bindItemView(Context context, int position, View view) {
        GiftBean bean = (GiftBean) items.get(position);
        // No holder is cached, so this lookup runs on every bind; the row layout must contain this
        // id as a GiftInfoItemLayout, or the cast or the call fails.
        GiftInfoItemLayout infoLayout = (GiftInfoItemLayout) view.findViewById(R.id.lion_layout_gift_item);
        infoLayout.setEntityGiftBean(bean);
    }
}
