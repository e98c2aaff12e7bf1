/*
 * Click handler for a clear button. It hides the button, empties the linked EditText if there is
 * one, then forwards the click to an optional extra listener.
 */
package com.garnorio.ccpay.utils;

import android.view.View;
import android.widget.EditText;

final class ClearButtonClickListener implements View.OnClickListener {
    final View targetView;
    final EditText editText;
    final View.OnClickListener listener;

    ClearButtonClickListener(View view, EditText et, View.OnClickListener li) {
        targetView = view;
        editText = et;
        listener = li;
    }

    @Override
    public void onClick(View v) {
        targetView.setVisibility(View.INVISIBLE);
        // editText and listener may be null, but targetView is used without a check.
        if (editText != null) {
            editText.getText().clear();
        }
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
