/*
 * Action for gift_id tags; opening it passes the tag's value to ActivityNavigator.openGiftDetail.
 */
package com.garnorio.ccpay.utils.link;

import android.content.Context;

import com.garnorio.ccpay.utils.ActivityNavigator;

public class GiftAction extends LinkAction {
	public GiftAction(String text, String value, int start, int end) {
		super(text, value, start, end);
	}

	@Override
	public void open(Context context) {
		ActivityNavigator.openGiftDetail(context, value);
	}
}
