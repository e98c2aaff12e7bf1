/*
 * TextWatcher that shows a clear button while the watched text is non-empty and hides it when the
 * text is empty. Only afterTextChanged does any work.
 */
package com.garnorio.ccpay.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class ClearButtonVisibilityWatcher implements TextWatcher {
    final View view;

    ClearButtonVisibilityWatcher(View targetView) {
        view = targetView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {
        // This reacts only to edits, so the button's state before the first edit must be set by
        // the caller. INVISIBLE keeps the button's layout space, so the field does not shift.
        if (TextUtils.isEmpty(s)) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
