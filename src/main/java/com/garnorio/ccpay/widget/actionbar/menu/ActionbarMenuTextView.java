/*
 * A plain TextView type for text menu items, with no behavior of its own.
 */
package com.garnorio.ccpay.widget.actionbar.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标题栏文字菜单
 */
public class ActionbarMenuTextView extends TextView {

    public ActionbarMenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
