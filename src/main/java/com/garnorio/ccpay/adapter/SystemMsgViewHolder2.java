/*
 * Holds the title, description and time views of one system message row; it is filled on the row's
 * first bind and stored as the row's tag.
 */
package com.garnorio.ccpay.adapter;

import android.widget.TextView;

class SystemMsgViewHolder2 {

	final SystemMsgAdapter2 adapter;
	TextView titleView;
	TextView descView;
	TextView timeView;
	
	SystemMsgViewHolder2(SystemMsgAdapter2 adapter) {
		this.adapter = adapter;
	}
	
}
