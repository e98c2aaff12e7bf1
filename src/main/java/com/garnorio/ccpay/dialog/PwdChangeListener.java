/*
 * Reports a finished password reset, or that the user backed out of it.
 */
package com.garnorio.ccpay.dialog;

/**
 * 密码修改监听回调
 */
public interface PwdChangeListener {
    public void onPwdChanged();

    public void onCancel();
}
