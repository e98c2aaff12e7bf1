/*
 * Expands the tapped video row, or collapses it if it is already expanded. For example, tapping
 * position 3 twice sets selectedPosition to 3 and then to -1. The list is redrawn before the
 * listener is told the position.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

class LocalVideoSelectListener implements View.OnClickListener {

	final LocalVideoAdapter adapter;
	final int position;
	
	LocalVideoSelectListener(LocalVideoAdapter adapter, int position) {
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
