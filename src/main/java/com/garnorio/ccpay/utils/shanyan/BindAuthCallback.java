/*
 * Event callback for the one-click bind authorisation screen. It only logs opening, finishing and
 * back press, under the tag "ShanyanHelper" with the action "bind". Every other event, including
 * login success and failure, is a no-op here.
 */
package com.garnorio.ccpay.utils.shanyan;

import com.garnorio.ccpay.SyAuthDialogCallback;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccsdk.SdkUser;

/**
 * 闪验一键绑定授权页的事件回调；关闭授权页与同步绑定状态由 {@link AuthCallbackAdapter} 和
 * {@link AuthLoginCallback} 完成，这里只记录事件
 */
final class BindAuthCallback implements SyAuthDialogCallback {

    final FlashCheckResultHandler handler;

    BindAuthCallback(FlashCheckResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onOpenAuthActivity() {
        Logger.info("ShanyanHelper", "bind", "openLoginAuthActivity");
    }

    @Override
    public void onOtherLoginType() {
    }

    @Override
    public void onFinishAuth() {
        // Logged as "onFinishAuthActivity", which also differs from the method name.
        Logger.info("ShanyanHelper", "bind", "onFinishAuthActivity");
    }

    @Override
    public void onGotoRegister() {
    }

    @Override
    public void onForgetPwd() {
    }

    @Override
    public void onGotoRegisterFast() {
    }

    @Override
    public void onBackPressed() {
        Logger.info("ShanyanHelper", "bind", "onBackPressed");
    }

    @Override
    public void onLoginSuccess(SdkUser user) {
    }

    @Override
    public void onLoginFailed() {
    }

    @Override
    public void onDismiss() {
    }
}
