/*
 * Forwards a tap on a video row's post label to onItemPost with the bound item. Unlike delete, it
 * leaves the expanded row open.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.MediaItem;

class LocalVideoPostListener implements View.OnClickListener {

	final LocalVideoAdapter adapter;
	final MediaItem item;
	
	LocalVideoPostListener(LocalVideoAdapter adapter, MediaItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		if(adapter.listener!=null) {
			adapter.listener.onItemPost(item);
		}
	}

}
