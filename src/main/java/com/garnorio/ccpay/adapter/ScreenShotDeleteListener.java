/*
 * Passes the bound screenshot to onItemDelete and then collapses the expanded row through
 * isSelectable. Nothing happens when no listener is set.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.MediaItem;

class ScreenShotDeleteListener implements View.OnClickListener {

	final ScreenShotAdapter adapter;
	final MediaItem item;

	ScreenShotDeleteListener(ScreenShotAdapter adapter, MediaItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemDelete(item);
			adapter.isSelectable();
		}
	}

}
