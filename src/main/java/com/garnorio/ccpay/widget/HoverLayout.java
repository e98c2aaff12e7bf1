/*
 * A vertical LinearLayout that passes its new vertical scroll offset and its own height to the
 * HoverAction on every scroll change. isAtTop is answered from the current scroll position alone.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 悬停布局: a vertical header-over-pages layout that reports whether it is scrolled to its top.
 */
public class HoverLayout extends LinearLayout {

    private HoverAction hoverAction;

    public HoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHoverLayoutAction(HoverAction action) {
        hoverAction = action;
    }

    public boolean isAtTop() {
        // Only an offset of exactly zero counts as the top; one pixel of scroll already returns
        // false.
        return getScrollY() == 0;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (hoverAction != null) {
            hoverAction.onHoverOffset(t, getHeight());
        }
    }
}
