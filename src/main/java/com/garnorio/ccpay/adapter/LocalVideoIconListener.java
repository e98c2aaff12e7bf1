/*
 * Forwards a tap on a video's thumbnail to the adapter's LocalVideoListener.onItemIconClick with
 * the bound item. It does nothing when no listener is set.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.MediaItem;

class LocalVideoIconListener implements View.OnClickListener {

	final LocalVideoAdapter adapter;
	final MediaItem item;
	
	LocalVideoIconListener (LocalVideoAdapter adapter, MediaItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		if(adapter.listener!=null) {
			adapter.listener.onItemIconClick(item);
		}
	}

}
