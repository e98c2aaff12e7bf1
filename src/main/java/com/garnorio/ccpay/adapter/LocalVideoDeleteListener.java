/*
 * Passes the bound video to onItemDelete when the row's menu is tapped, then collapses the
 * expanded row through isSelectable. If no listener is set, nothing happens.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.MediaItem;

class LocalVideoDeleteListener implements View.OnClickListener {

	final LocalVideoAdapter adapter;
	final MediaItem item;
	
	LocalVideoDeleteListener(LocalVideoAdapter adapter, MediaItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		if(adapter.listener!=null) {
			adapter.listener.onItemDelete(item);
			adapter.isSelectable();
		}
	}

}
