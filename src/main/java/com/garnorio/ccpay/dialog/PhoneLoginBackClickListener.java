/*
 * Makes the close icon behave like the back key, so onLoginCancel is reported before the dialog
 * closes.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 登录对话框返回按钮监听器
 */
class PhoneLoginBackClickListener implements View.OnClickListener {

    final PhoneLoginDialog dialog;

    PhoneLoginBackClickListener(PhoneLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onBackPressed();
    }
}
