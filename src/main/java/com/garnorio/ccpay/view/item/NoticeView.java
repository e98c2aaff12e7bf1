/*
 * A row whose inflated children keep their place, with a value label appended last that takes the
 * leftover width and is right-aligned.
 */
package com.garnorio.ccpay.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 只读的一行: the title from the layout and a value text on the right.
 */
public class NoticeView extends LinearLayout {

    private TextView descView;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        descView = new TextView(getContext());
        descView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Added in onFinishInflate so it comes after the XML children. Calling setDesc before
        // inflation finishes would hit a null descView.
        addView(descView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }
}
