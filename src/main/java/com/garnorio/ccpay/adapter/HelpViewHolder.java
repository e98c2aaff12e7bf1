/*
 * Holds one help row's title, answer, divider and arrow views, shared with HelpItemClickListener,
 * which toggles the last three.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 帮助列表一行的控件
 */
class HelpViewHolder {

    final HelpAdapter adapter;
    TextView titleView;
    TextView contentView;
    View lineView;
    ImageView arrowView;

    HelpViewHolder(HelpAdapter adapter) {
        this.adapter = adapter;
    }
}
