/*
 * A text button that draws a horizontal divider across its top edge over its text, unless hasLine
 * is turned off. onLayout sets the divider's bounds to the full width and the lion_line dimension
 * as height, and onDraw paints it after the text.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

/**
 * 按钮布局，这个布局增加一个横向的线条。
 * 
 */
public class DlgBtnView extends TextView {

	/**
	 * 横线的Drawable
	 */
	private Drawable lineDrawable;

	/**
	 * 是否显示横线
	 */
	protected boolean hasLine = true;

	public DlgBtnView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// getDrawable on a color resource yields a drawable filled with that color.
		lineDrawable = getResources().getDrawable(R.color.lion_common_line);
	}

	public void setHasLine(boolean hasLine) {
		// Does not invalidate, so the change shows at the next redraw.
		this.hasLine = hasLine;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (hasLine) {
			canvas.save();
			lineDrawable.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int offset = getWidth();
		int height = getResources().getDimensionPixelSize(R.dimen.lion_line);
		// The bounds start at y 0, so the line sits at the top.
		lineDrawable.setBounds(0, 0, offset, height);
	}

}
