/*
 * Switches to account login. It marks an action as taken, which stops the dismiss listener from
 * reporting onDismiss, then calls onLoginByAccount.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class PhoneLoginByAccountListener implements View.OnClickListener {

    final PhoneLoginDialog2 dialog;

    PhoneLoginByAccountListener(PhoneLoginDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.actionTaken = true;
        //切换登录方式
        if (dialog.callback != null) {
            dialog.callback.onLoginByAccount();
        }
    }
}
