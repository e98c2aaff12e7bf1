/*
 * Handles the server's answer to a one-key phone bind. Success closes the auth page, confirms with
 * a toast and re-queries the flash status. Failure hides the SDK loading indicator and then either
 * shows the server's message or falls back to SMS binding.
 */
package com.garnorio.ccpay.utils.shanyan;

import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.ToastHelper;

class BindOneKeyCallback extends HttpCallback {

    final AuthLoginCallback loginCallback;

    BindOneKeyCallback(AuthLoginCallback authLoginCallback) {
        this.loginCallback = authLoginCallback;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        // 一键绑定成功 关闭授权界面
        ShanyanLoginManager.getInstance().finishAuthActivity();

        Logger.info("ShanyanHelper", "闪验一键绑定成功========  onSuccess");
        ToastHelper.showLongToastRes(loginCallback.owner.mContext, R.string.lion_toast_phone_is_bind);

        // 重置闪验内容
        loginCallback.owner.refreshFlashStatus();
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        Logger.info("ShanyanHelper", "闪验一键绑定失败======== onFailure errMsg:" + msg);
        // The loading indicator is hidden before branching, so it does not stay up on an auth page
        // that may remain open.
        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
        // 失败走手动绑定流程
        if (code == 1009 && !TextUtils.isEmpty(msg)) {
            // Codes 1009 and 10138 with a message keep the auth page open and only show that
            // message. The same codes with an empty message, for example 1009 with "", take the
            // fallback below.
            ToastHelper.showLongToast(loginCallback.owner.mContext, msg);
        } else if (code == 10138 && !TextUtils.isEmpty(msg)) {
            ToastHelper.showLongToast(loginCallback.owner.mContext, msg);
        } else {
            ToastHelper.showLongToastRes(loginCallback.owner.mContext, R.string.lion_text_bind_oauth_bind_fail);
            ShanyanLoginManager.getInstance().finishAuthActivity();
            // 手动前往正常短信验证码绑定
            AuthHelper.startBindPhoneQrCode(loginCallback.owner.mContext);
        }
    }
}
