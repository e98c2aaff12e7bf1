/*
 * Click handler for one change-log row. It keeps the context and item captured at bind time and
 * passes them to ChangeLogNavigator.open on tap.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.bean.ChangeLogItem;
import com.garnorio.ccpay.utils.navigation.ChangeLogNavigator;

class ChangeLogClickListener implements View.OnClickListener {

	final ChangeLogAdapter adapter;
	final Context context;
	final ChangeLogItem item;
	
	ChangeLogClickListener(ChangeLogAdapter adapter, Context context, ChangeLogItem item) {
		this.adapter = adapter;
		this.context = context;
		this.item = item;
		
	}
	
	@Override
	public void onClick(View v) {
		ChangeLogNavigator.open(context, item);
	}

}
