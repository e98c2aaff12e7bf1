/*
 * Shows SystemMessage rows with title, description and time text. Binding caches the three text
 * views in a SystemMsgViewHolder2 stored as the row's tag. Tapping a row opens the message as an
 * article through SystemMsgClickListener.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.SystemMessage;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

public class SystemMsgAdapter2 extends BaseListAdapter {

	public SystemMsgAdapter2(Context context, List items) {
		super(context, items);
	}
	
	@Override
	public View createItemView(Context context, int position, View convertView) {
		View rootView = ViewInflater.inflate2(
				context, R.layout.lion_fragment_system_msg_item);
		return rootView;
	}

	@Override
	public void bindItemView(Context context, int position, View convertView) {
		SystemMessage msg = (SystemMessage) items.get(position);
		SystemMsgViewHolder2 holder = null;
		// A view without a tag has not been bound before, so its views are looked up once and
		// saved; a tagged view reuses its holder.
		if(convertView.getTag()==null) {
			holder = new SystemMsgViewHolder2(this);
			convertView.setTag(holder);

			holder.titleView = (TextView) convertView.findViewById(R.id.lion_fragment_system_msg_item_title);
			holder.descView = (TextView) convertView.findViewById(R.id.lion_fragment_system_msg_item_desc);
			holder.timeView = (TextView) convertView.findViewById(R.id.lion_fragment_system_msg_item_time);
		}else {
			holder = (SystemMsgViewHolder2) convertView.getTag();
		}
		holder.titleView.setText(msg.title);
		holder.descView.setText(msg.desc);
		// The time string is shown as given, with no formatting step.
		holder.timeView.setText(msg.time);
		convertView.setOnClickListener(new SystemMsgClickListener(this, msg));
	}

}
