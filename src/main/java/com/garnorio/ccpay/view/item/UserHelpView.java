/*
 * A user item view whose clicks go to HelpClickListener; the listener is attached on construction
 * and removed when the activity is destroyed.
 */
package com.garnorio.ccpay.view.item;

import android.content.Context;
import android.util.AttributeSet;

public class UserHelpView extends UserItemView {

	public UserHelpView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new HelpClickListener(this));
	}

	@Override
	public void onActivityDestroy() {
		super.onActivityDestroy();
		// Dropping the listener releases its reference to this view when the screen ends.
		setOnClickListener(null);
	}
	
}
