/*
 * Passes the bound screenshot to onItemShare and then collapses the expanded row through
 * isSelectable. Without a listener it does nothing.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.MediaItem;

class ScreenShotShareListener implements View.OnClickListener {

	final ScreenShotAdapter adapter;
	final MediaItem item;

	ScreenShotShareListener(ScreenShotAdapter adapter, MediaItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemShare(item);
			adapter.isSelectable();
		}
	}

}
