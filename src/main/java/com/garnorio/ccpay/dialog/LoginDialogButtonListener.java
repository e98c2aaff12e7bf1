/*
 * The click handler for CommonDialog's confirm button. It runs sureListener if one is set, then
 * dismisses the dialog unless hideGap is true.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class LoginDialogButtonListener implements View.OnClickListener {

    private final CommonDialog owner;

    LoginDialogButtonListener(CommonDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.sureListener != null) {
            owner.sureListener.onClick(view);
        }
        if (!owner.hideGap) {
            owner.dismiss();
        }
    }
}
