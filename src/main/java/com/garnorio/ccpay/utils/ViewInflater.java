/*
 * Inflates a layout resource with no parent view, so the root's XML layout parameters are not
 * applied at inflation time.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class ViewInflater {

    public static View inflate2(Context context, int res) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(res, null);
    }
}
