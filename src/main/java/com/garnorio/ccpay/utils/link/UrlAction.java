/*
 * Action for url tags; opening passes the value taken from the opening tag to AppHelper.openUrl.
 */
package com.garnorio.ccpay.utils.link;

import android.content.Context;

import com.garnorio.ccpay.utils.AppHelper;

public class UrlAction extends LinkAction {

	public UrlAction(String text, String value, int start, int end) {
		super(text, value, start, end);
	}

	@Override
	public void open(Context context) {
		AppHelper.openUrl(context, value);
	}

}
