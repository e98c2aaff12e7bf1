/*
 * Shows each GameCardBean's name as one row of text, caching the row's TextView in a
 * GameCardViewHolder kept in the row tag.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.GameCardBean;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * (游戏)点卡适配器
 */
public class GameCardAdapter extends BaseListAdapter {

    public GameCardAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public View createItemView(Context context, int position, View view) {
        // Uses the same row layout and text view as GameCardListAdapter.
        return ViewInflater.inflate2(context, R.layout.lion_layout_game_card_list_item);
    }

    @Override
    public void bindItemView(Context context, int position, View view) {
        GameCardBean bean = (GameCardBean) items.get(position);
        GameCardViewHolder holder = null;
        // The first bind of a new row creates and tags the holder; later binds reuse it, so
        // findViewById runs once per row.
        if (view.getTag() == null) {
            holder = new GameCardViewHolder(this);
            view.setTag(holder);
            holder.nameView = (TextView) view.findViewById(R.id.lion_layout_game_card_type);
        } else {
            holder = (GameCardViewHolder) view.getTag();
        }
        holder.nameView.setText(bean.name);
    }
}
