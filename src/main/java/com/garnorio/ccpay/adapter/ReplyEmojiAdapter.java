/*
 * Shows each EmojiBean as an image whose resource EmojiManager resolves from the emoji name.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garnorio.ccpay.bean.EmojiBean;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.widget.reply.emoji.EmojiManager;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * 回复表情适配器
 */
public class ReplyEmojiAdapter extends BaseListAdapter {

    public ReplyEmojiAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public View createItemView(Context context, int position, View view) {
        return ViewInflater.inflate2(context, R.layout.lion_fragment_reply_emoji_item);
    }

    @Override
    public void bindItemView(Context context, int position, View view) {
        EmojiBean bean = (EmojiBean) items.get(position);
        // The inflated row root itself must be an ImageView, because the row view is cast directly
        // without findViewById.
        ImageView iv = (ImageView) view;
        iv.setImageResource(EmojiManager.getInstance().getResId(bean.name));
    }

}
