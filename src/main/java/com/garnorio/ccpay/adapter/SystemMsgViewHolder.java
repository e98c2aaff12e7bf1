/*
 * Caches the title, content and time views of a SystemMsgAdapter row in its tag.
 */
package com.garnorio.ccpay.adapter;

import android.widget.TextView;

class SystemMsgViewHolder {

    final SystemMsgAdapter adapter;
    TextView titleView, descView, timeView;

    SystemMsgViewHolder(SystemMsgAdapter adapter) {
        this.adapter = adapter;
    }
}
