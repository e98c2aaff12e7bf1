/*
 * A LinearLayout that paints a thin divider across its full width at a fixed distance above its
 * bottom edge, recomputing the bounds on every draw from the current size.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.pay.sdk.lion.R;

public class GameDetailBetaLayout extends LinearLayout {

	/**
	 * 分割线的Drawable
	 * */
	private Drawable lineDrawable;

	public GameDetailBetaLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		lineDrawable = getResources().getDrawable(R.color.lion_common_line);

		// LinearLayout otherwise skips onDraw when it has no background, and the divider would
		// never show.
		this.setWillNotDraw(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 绘制分割线
		if (lineDrawable != null) {
			// The line's top sits dip2px(25) pixels above the bottom edge and it is dip2px(0.5)
			// thick; a view shorter than that offset puts the top above the view.
			int top = this.getHeight() - DensityUtils.dip2px(getContext(), 25);
			int right = this.getWidth();
			int bottom = top + DensityUtils.dip2px(this.getContext(), 0.5f);
			lineDrawable.setBounds(0, top, right, bottom);
			lineDrawable.draw(canvas);
		}

	}
}
