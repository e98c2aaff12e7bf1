/*
 * A LinearLayout that switches its background between a focused and a normal drawable.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garnorio.pay.sdk.lion.R;

public class InputLayout extends LinearLayout{

	public InputLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 根据焦点更改背景
	 * @param v
	 * @param hasFocus
	 */
	public void onFocusChange(View v, boolean hasFocus){
		// Has the shape of View.OnFocusChangeListener's method, but the class does not implement
		// that interface, so a caller must forward focus changes here; v is ignored.
		setBackgroundResource(hasFocus ? R.drawable.lion_input_bg_focus : R.drawable.lion_input_bg_normal);
	}
	
	
	
}
