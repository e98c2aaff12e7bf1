/*
 * Click handler that only dismisses the ChangeRechargeAccountDialog it was built with, leaving
 * account data untouched.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 取消修改充值账号：只关闭对话框
 */
class AccountCancelClickListener implements View.OnClickListener {

    final ChangeRechargeAccountDialog dialog;

    AccountCancelClickListener(ChangeRechargeAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
