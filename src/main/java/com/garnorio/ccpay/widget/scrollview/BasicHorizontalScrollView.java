/*
 * HorizontalScrollView subclass whose one constructor passes the context and XML attributes
 * through, so layouts can inflate it.
 */
package com.garnorio.ccpay.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动控件基类
 */
public class BasicHorizontalScrollView extends HorizontalScrollView {

    public BasicHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
