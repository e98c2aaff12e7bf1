/*
 * Adds request-start and dialog-closed events to SdkLoginListener for the phone login dialog.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccsdk.SdkLoginListener;

/**
 * 手机注册/登录监听器
 */
public interface PhoneLoginListener extends SdkLoginListener {
    public void onRequestStart();

    public void onDialogClosed();
}
