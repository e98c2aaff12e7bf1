/*
 * Expands the tapped screenshot row, or collapses it when it is already the expanded one. For
 * example, tapping position 1 twice gives 1 and then -1. The list refreshes before the listener
 * receives the position.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

class ScreenShotSelectListener implements View.OnClickListener {

	final ScreenShotAdapter adapter;
	final int position;
	
	ScreenShotSelectListener(ScreenShotAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if(adapter.selectedPosition!=position) {
			adapter.selectedPosition = position;
		}else {
			adapter.selectedPosition = -1;
		}
		adapter.notifyDataSetChanged();
		if (adapter.listener != null) {
			adapter.listener.onItemSelected(position);
		}
	}

}
