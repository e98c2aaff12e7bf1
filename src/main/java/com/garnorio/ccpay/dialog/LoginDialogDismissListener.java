/*
 * Forwards the login dialog's dismiss to its listener only when no button has marked the dialog
 * finished, so moving to another page is not reported as a close.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnDismissListener {
    private final LoginDialog owner;

    LoginDialogDismissListener(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // 已跳转到下一页时不再触发此回调
        if (!owner.finished && owner.listener != null) {
            owner.listener.onDismiss(dialogInterface);
        }
    }
}
