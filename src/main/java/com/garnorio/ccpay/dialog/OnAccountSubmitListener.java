/*
 * Callback that receives the trimmed account text when the change-account dialog is confirmed.
 */
package com.garnorio.ccpay.dialog;

/**
 * 回调提交的账号
 */
public interface OnAccountSubmitListener {

    void onSubmit(String account);
}
