/*
 * A tab item built from an inflated title-and-underline layout. Selection marks both the title and
 * the underline view, and setText updates the title. The inflated child is added in the
 * constructor, so the title and line views exist from then on.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ViewInflater;

/**
 * 带有底线的item
 * 
 * 
 */
public class LionTabBottomLineItem extends RelativeLayout {

	private TextView titleView;
	private String text;
	private TextView lineView;

	public LionTabBottomLineItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = ViewInflater.inflate2(context, R.layout.lion_layout_tab_bottom_line_item);
		addView(view);
		bindViews(view);

	}

	private void bindViews(View view) {
		titleView = (TextView) view.findViewById(R.id.lion_layout_tab_item_text);
		lineView = (TextView) view.findViewById(R.id.lion_layout_tab_item_line);
		// text is still null when the constructor calls this, so the inflated layout's own title
		// shows until setText is called.
		if (!TextUtils.isEmpty(text)) {
			titleView.setText(text);
		}
	}

	/**
	 * Does not call super, so this layout's own selected state never changes; only the title and
	 * line children track it.
	 */
	@Override
	public void setSelected(boolean selected) {
		if(titleView != null) {
			titleView.setSelected(selected);
		}
		if(lineView != null) {
			lineView.setSelected(selected);
		}

	}

	public void setText(String text) {
		this.text = text;
		if(titleView != null) {
			titleView.setText(this.text);
		}
	}
}
