/*
 * Makes the back icon of ForgotPwdDialog act like the back key, running whatever back handling
 * that dialog defines.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 手机验证返回按钮监听器
 */
class PhoneVerifyBackClickListener implements View.OnClickListener {

    final ForgotPwdDialog dialog;

    PhoneVerifyBackClickListener(ForgotPwdDialog forgotPwdDialog) {
        this.dialog = forgotPwdDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onBackPressed();
    }
}
