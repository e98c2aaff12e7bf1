/*
 * Opens and closes the saved-account drop-down from the arrow button, or shows a toast when there
 * are no saved accounts.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.widget.MoreAccountLayout;

class LoginDialogMoreAccountListener implements View.OnClickListener {
    private final LoginDialog owner;
    private final MoreAccountLayout accountLayout;

    LoginDialogMoreAccountListener(LoginDialog owner, MoreAccountLayout accountLayout) {
        this.owner = owner;
        this.accountLayout = accountLayout;
    }

    @Override
    public void onClick(View view) {
        if (accountLayout.hasAccounts()) {
            // The arrow's selected state flips on each tap, alongside the switch of the list's
            // visibility below.
            view.setSelected(!view.isSelected());
            if (accountLayout.getVisibility() == View.VISIBLE) {
                accountLayout.setVisibility(View.GONE);
            } else {
                // Before the list opens, it is given the account currently typed in the field.
                accountLayout.setCurrentAccount(owner.accountInput.getText().toString());
                accountLayout.setVisibility(View.VISIBLE);
            }
        } else {// 没有账号
            ToastHelper.showLongToast(owner.mContext, owner.mContext.getString(R.string.lion_toast_has_no_account));
        }
    }
}
