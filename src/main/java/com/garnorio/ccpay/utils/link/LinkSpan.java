/*
 * Clickable span that runs a LinkAction with the Context captured when the span is built. It draws
 * in a fixed color, with underlining on or off.
 */
package com.garnorio.ccpay.utils.link;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan {
	private Context mContext;
	private int mTextColor;
	private LinkAction action;
	private boolean underline;

	public LinkSpan(Context context, LinkAction action, int textColor, boolean underline) {
		mContext = context;
		mTextColor = textColor;
		this.action = action;
		this.underline = underline;
	}

	@Override
	public void onClick(View v) {
		if (action != null) {
			action.open(mContext);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// super applies the default link styling first, and the two calls after it override the
		// color and underline.
		super.updateDrawState(ds);
		ds.setColor(mTextColor);
		ds.setUnderlineText(underline);
	}
}
