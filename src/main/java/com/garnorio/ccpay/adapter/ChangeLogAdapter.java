/*
 * Renders ChangeLogItem rows for the shared list base class. createItemView inflates the row
 * layout, and bindItemView fills in the type, the amount and the formatted time. Each row also
 * gets a listener that opens its item through ChangeLogNavigator on tap.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.ChangeLogItem;
import com.garnorio.ccpay.utils.DateFormatHelper;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

public class ChangeLogAdapter extends BaseListAdapter {

	public ChangeLogAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	public View createItemView(Context context, int position, View convertView) {
		// A fresh view is inflated on every call; the convertView argument is not reused here.
		View root = ViewInflater.inflate2(mContext, R.layout.lion_layout_change_log);
		return root;
	}

	@Override
	public void bindItemView(Context context, int position, View convertView) {
		ChangeLogItem item = (ChangeLogItem) items.get(position);
		TextView type = (TextView)convertView.findViewById(R.id.lion_layout_change_log_type);
		TextView num = (TextView) convertView.findViewById(R.id.lion_layout_change_log_num);
		TextView time = (TextView) convertView.findViewById(R.id.lion_layout_change_log_time);
		type.setText(item.type);
		// The amount is turned into text with String.valueOf and placed into a formatted string
		// resource, so the resource decides how it reads.
		num.setText(mContext.getString(R.string.lion_text_user_wallet_balance_money, String.valueOf(item.amount)));
		// A new listener is set on each bind, replacing any from an earlier bind of this view, so
		// the tap always opens the item now shown.
		convertView.setOnClickListener(new ChangeLogClickListener(this, context, item));
		time.setText(DateFormatHelper.formatDateTime(item.time));
	}
}
