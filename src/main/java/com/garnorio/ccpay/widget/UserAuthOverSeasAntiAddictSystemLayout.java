/*
 * Adds nothing to the overseas form, so its submit posts AddAuthOverseas with the same fields and
 * callback.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The overseas form on the overseas anti-addiction screen.
 */
public class UserAuthOverSeasAntiAddictSystemLayout extends UserAuthOverSeasContentLayout {

    public UserAuthOverSeasAntiAddictSystemLayout(Context context) {
        super(context);
    }

    public UserAuthOverSeasAntiAddictSystemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
