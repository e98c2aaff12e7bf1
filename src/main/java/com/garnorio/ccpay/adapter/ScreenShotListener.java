/*
 * Callbacks the screenshot list sends for viewing, deleting, sharing and changes in row selection.
 */
package com.garnorio.ccpay.adapter;

import com.garnorio.ccpay.bean.MediaItem;

public interface ScreenShotListener {
	
	void onItemDetail(MediaItem item);
	
	void onItemDelete(MediaItem item);
	
	void onItemShare(MediaItem item);
	
	void onItemSelected(int position);
}
