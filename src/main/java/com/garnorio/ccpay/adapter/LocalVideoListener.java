/*
 * Callbacks the local video list sends for thumbnail taps, deletes, posts and changes in row
 * selection.
 */
package com.garnorio.ccpay.adapter;

import com.garnorio.ccpay.bean.MediaItem;

public interface LocalVideoListener {
	
	void onItemIconClick(MediaItem item);
	
	void onItemDelete(MediaItem item);
	
	void onItemPost(MediaItem item);
	
	void onItemSelected(int position);
}
