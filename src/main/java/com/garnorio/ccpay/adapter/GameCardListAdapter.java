/*
 * Shows each GameCardTypeBean's name as one row of text, caching the row's TextView in a
 * GameCardListViewHolder kept in the row tag.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.GameCardTypeBean;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * (游戏)点卡适配器
 */
public class GameCardListAdapter extends BaseListAdapter {

    public GameCardListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public View createItemView(Context context, int position, View view) {
        // Shares its row layout with GameCardAdapter; only the bean type and holder class differ.
        return ViewInflater.inflate2(context, R.layout.lion_layout_game_card_list_item);
    }

    @Override
    public void bindItemView(Context context, int position, View view) {
        GameCardTypeBean bean = (GameCardTypeBean) items.get(position);
        GameCardListViewHolder holder = null;
        // An untagged row gets a new holder and one lookup; a tagged row reuses its cached
        // TextView.
        if (view.getTag() == null) {
            holder = new GameCardListViewHolder(this);
            view.setTag(holder);
            holder.nameView = (TextView) view.findViewById(R.id.lion_layout_game_card_type);
        } else {
            holder = (GameCardListViewHolder) view.getTag();
        }
        holder.nameView.setText(bean.name);
    }
}
