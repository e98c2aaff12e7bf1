/*
 * On the switch-account button of OtherUserBindPhoneBeyondDialog, passes the dialog's userInfo and
 * extraParam to onLoginWithAccount when a listener is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class SwitchAccountClickListener implements View.OnClickListener {

    final OtherUserBindPhoneBeyondDialog dialog;

    SwitchAccountClickListener(OtherUserBindPhoneBeyondDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onLoginWithAccount(dialog.userInfo, dialog.extraParam);
        }
    }
}
