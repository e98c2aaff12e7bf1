/*
 * Fills the login fields when a saved account is picked from the drop-down, then closes the list
 * and resets the arrow.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.ImageView;

import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.widget.MoreAccountLayout;
import com.garnorio.ccpay.widget.OnItemSelectAction;

class LoginDialogAccountSelectListener implements OnItemSelectAction {
    private final LoginDialog owner;
    private final MoreAccountLayout accountLayout;
    private final ImageView moreButton;

    LoginDialogAccountSelectListener(LoginDialog owner, MoreAccountLayout accountLayout, ImageView moreButton) {
        this.owner = owner;
        this.accountLayout = accountLayout;
        this.moreButton = moreButton;
    }

    @Override
    public void onItemSelected(String account, String pwd) {
        owner.accountInput.setText(account);
        InputHelper.moveCursorToEnd(owner.accountInput);
        owner.pwdInput.setText(pwd);
        // 将账号布局隐藏
        accountLayout.setVisibility(View.GONE);
        moreButton.setSelected(false);

        // 没有账号时隐藏按钮
        if (!accountLayout.hasAccounts()) {
            moreButton.setVisibility(View.GONE);
        }
    }
}
