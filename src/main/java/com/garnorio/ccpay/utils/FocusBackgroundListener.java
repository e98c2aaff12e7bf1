/*
 * Focus listener that copies an input's focus into its selected state and swaps the container's
 * background between a focused and a normal drawable.
 */
package com.garnorio.ccpay.utils;

import android.view.View;
import android.view.ViewGroup;

import com.garnorio.pay.sdk.lion.R;

final class FocusBackgroundListener implements View.OnFocusChangeListener {
    final View view;
    final ViewGroup container;

    FocusBackgroundListener(View inputView, ViewGroup inputContainer) {
        view = inputView;
        container = inputContainer;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // bindFocusBackground registers this listener on the same view it stores, so there v and
        // view are the same view.
        view.setSelected(hasFocus);
        container.setBackgroundResource(hasFocus ? R.drawable.lion_shape_input_bg_focus
                : R.drawable.lion_shape_input_bg_normal);
    }
}
