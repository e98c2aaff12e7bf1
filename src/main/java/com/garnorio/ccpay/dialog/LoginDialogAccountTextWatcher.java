/*
 * Text watcher that, after each edit, sets the owning LoginDialog's account field back to black.
 * The first two callbacks are intentionally empty.
 */
package com.garnorio.ccpay.dialog;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * 账号输入变化时恢复账号文字颜色
 */
final class LoginDialogAccountTextWatcher implements TextWatcher {

    private final LoginDialog owner;

    LoginDialogAccountTextWatcher(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads owner.accountInput on every edit, so that field must be set before any text
        // changes.
        owner.accountInput.setTextColor(Color.BLACK);
    }
}
