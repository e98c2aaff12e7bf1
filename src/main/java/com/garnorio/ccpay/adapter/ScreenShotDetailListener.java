/*
 * Forwards a tap on a screenshot's see label to onItemDetail with the bound item. The row stays
 * expanded, and a null listener makes the tap do nothing.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.MediaItem;

class ScreenShotDetailListener implements View.OnClickListener {

	final ScreenShotAdapter adapter;
	final MediaItem item;

	ScreenShotDetailListener(ScreenShotAdapter adapter, MediaItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemDetail(item);
		}
	}

}
