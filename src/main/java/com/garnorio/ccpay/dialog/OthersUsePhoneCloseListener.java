/*
 * Click handler that only dismisses the OthersUsePhoneDialog it was built with and does nothing
 * else.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 关闭“手机号已被他人使用”提示框
 */
class OthersUsePhoneCloseListener implements View.OnClickListener {

    private final OthersUsePhoneDialog dialog;

    OthersUsePhoneCloseListener(OthersUsePhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
