package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Overseas anti-addiction screen for a user whose auth has passed.
 */
public class UserAuthOverSeasAntiAddictSystemAlreadyLayout extends LinearLayout {

    public UserAuthOverSeasAntiAddictSystemAlreadyLayout(Context context) {
        super(context);
    }

    public UserAuthOverSeasAntiAddictSystemAlreadyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
