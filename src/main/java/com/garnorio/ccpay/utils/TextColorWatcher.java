/*
 * TextWatcher that sets a fixed text color after every edit. This overwrites any color a validator
 * set once the user types again.
 */
package com.garnorio.ccpay.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

final class TextColorWatcher implements TextWatcher {
    final TextView textView;
    final int color;

    TextColorWatcher(TextView tv, int c) {
        textView = tv;
        color = c;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every change, including ones made in code through setText.
        textView.setTextColor(color);
    }
}
