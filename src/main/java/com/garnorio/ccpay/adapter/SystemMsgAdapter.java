/*
 * Lists feedback replies from FeedbackBean items: a quoted, possibly shortened title, the reply
 * content and a formatted time. Child views are cached in a SystemMsgViewHolder in the row tag.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.FeedbackBean;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.pay.sdk.lion.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 反馈容器适配器
 */
public class SystemMsgAdapter extends BaseListAdapter {

    /**
     * Minute precision on a 24-hour clock, in the device's default locale and time zone; there is
     * one instance per adapter, used from bind calls.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public SystemMsgAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public View createItemView(Context context, int position, View view) {
        return ViewInflater.inflate2(context, R.layout.lion_fragment_system_msg_item);
    }

    @Override
    public void bindItemView(Context context, int position, View view) {
        FeedbackBean bean = (FeedbackBean) items.get(position);
        SystemMsgViewHolder holder = null;
        if (view.getTag() == null) {
            holder = new SystemMsgViewHolder(this);
            view.setTag(holder);
            holder.titleView = (TextView) view.findViewById(R.id.lion_fragment_system_msg_item_title);
            // Line settings are applied once, when the holder is made, since they persist on the
            // reused views.
            holder.titleView.setSingleLine(false);
            holder.descView = (TextView) view.findViewById(R.id.lion_fragment_system_msg_item_desc);
            holder.descView.setMaxLines(10);
            holder.timeView = (TextView) view.findViewById(R.id.lion_fragment_system_msg_item_time);
        } else {
            holder = (SystemMsgViewHolder) view.getTag();
        }

        String t = bean.title;
        // Titles longer than 20 characters keep the first 19 plus an ellipsis: a 25-character
        // title becomes 22 characters, while a 20-character title is shown whole; the title must
        // be non-null.
        if (t.length() > 20) {
            t = t.substring(0, 19) + "...";
        }
        holder.titleView.setText("关于\"" + t + "\"的回复");
        holder.descView.setText(bean.content);
        holder.timeView.setText("" + dateFormat.format(bean.time));
    }

}
