package com.garnorio.ccpay.widget.floating;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Root view of a floating window; without touch support the window lets touches through.
 */
public class FWLayout extends FrameLayout {

    private boolean supportTouchEvent = true;

    public FWLayout(Context context) {
        super(context);
    }

    public void setSupportTouchEvent(boolean supportTouchEvent) {
        this.supportTouchEvent = supportTouchEvent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return supportTouchEvent && super.dispatchTouchEvent(ev);
    }
}
