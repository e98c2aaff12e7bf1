/*
 * Starts the login of OtherUserBindPhoneBeyondDialog by calling its doLogin when the login button
 * is tapped.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class OtherUserLoginClickListener implements View.OnClickListener {

    final OtherUserBindPhoneBeyondDialog dialog;

    OtherUserLoginClickListener(OtherUserBindPhoneBeyondDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.doLogin();
    }
}
