/*
 * Click handler that switches an EditText between masked and plain text. The clicked view's
 * selected state records which mode is active.
 */
package com.garnorio.ccpay.utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

final class PasswordVisibilityToggle implements View.OnClickListener {
    final EditText editText;

    PasswordVisibilityToggle(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // The selection is saved before the switch and restored after it, so the cursor stays
        // where the user left it.
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        // Selected means plain text is showing, so this click masks it again; unselected means
        // masked, so this click unmasks.
        if (v.isSelected()) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        v.setSelected(!v.isSelected());
        editText.setSelection(selectionStart, selectionEnd);
    }
}
