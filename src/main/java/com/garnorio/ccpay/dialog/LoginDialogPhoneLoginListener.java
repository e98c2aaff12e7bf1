/*
 * Handles the phone login link: it marks the login dialog finished so its dismiss is not reported,
 * then tells the listener.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class LoginDialogPhoneLoginListener implements View.OnClickListener {
    private final LoginDialog owner;

    LoginDialogPhoneLoginListener(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // 直接下一页，需要移除该窗口
        owner.finished = true;
        if (owner.listener != null) {
            owner.listener.onPhoneLoginClicked();
        }
    }
}
