/*
 * Callback for a confirm button. ButtonClickListener calls it without dismissing the dialog.
 */
package com.garnorio.ccpay.dialog;

/**
 * 确定按钮回调
 */
public interface OnConfirmListener {

    void onConfirm();
}
