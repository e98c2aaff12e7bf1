/*
 * Handles the login button. It trims both inputs, rejects an empty account with a toast, and
 * rejects a password of invalid length by making the field editable again. Otherwise it marks the
 * dialog finished and passes the trimmed account and password to the listener.
 */
package com.garnorio.ccpay.dialog;

import android.text.TextUtils;
import android.view.View;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.utils.ToastHelper;

class LoginDialogLoginListener implements View.OnClickListener {
    private final LoginDialog owner;

    LoginDialogLoginListener(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String account = InputHelper.getTrimmedText(owner.accountInput);
        String pwd = InputHelper.getTrimmedText(owner.pwdInput);

        if (TextUtils.isEmpty(account)) {
            ToastHelper.showLongToast(owner.mContext, owner.mContext.getString(R.string.lion_toast_nick_name_cannot_empty));
        } else {
            // 首先判断输入密码框的长度是否符合
            if (!InputHelper.isPasswordLengthValid(owner.pwdInput)) {
                // 设置可编辑
                owner.pwdInput.setFocusable(true);
                owner.pwdInput.setFocusableInTouchMode(true);
            } else {
                // 一切正常，那就回传登录数据吧
                owner.finished = true;
                if (owner.listener != null) {
                    owner.listener.onLoginClicked(account, pwd);
                }
            }
        }
    }
}
