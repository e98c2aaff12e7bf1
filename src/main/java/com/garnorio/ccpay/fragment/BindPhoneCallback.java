/*
 * Handles the server's answer to the one-tap bind request. On success it shows a toast and closes
 * the activity. On failure it either shows the server's message or falls back to QR-code binding.
 */
package com.garnorio.ccpay.fragment;

import android.text.TextUtils;

import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.utils.shanyan.AuthHelper;
import com.garnorio.ccpay.utils.shanyan.ShanyanLoginManager;

class BindPhoneCallback extends HttpCallback{

    final BindPhoneRunnable runnable;

    BindPhoneCallback(BindPhoneRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        runnable.fragment.activity.finish();
        Logger.info(new Object[]{"SYAuthBindFragment", "本地假的一键绑定手机号结果====> 成功！！！！！"});
        ToastHelper.showLongToastRes(runnable.fragment.activity, R.string.lion_toast_phone_is_bind);
        runnable.fragment.activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        super.onFailure(errorCode, errorMsg);
        Logger.info(new Object[]{"SYAuthBindFragment", "本地假的一键绑定手机号结果====> 失败！！！！！" + errorMsg});
        // 提示绑定失败 跳转到扫码绑定界面
        if (errorCode == 1009 && !TextUtils.isEmpty(errorMsg)) {
            ToastHelper.showLongToast(runnable.fragment.activity, errorMsg);
        } else if (errorCode == 10138 && !TextUtils.isEmpty(errorMsg)) {
            ToastHelper.showLongToast(runnable.fragment.activity, errorMsg);
        } else {
            // Any other failure closes this activity and the auth activity, then opens QR-code
            // binding.
            ToastHelper.showLongToastRes(runnable.fragment.activity, R.string.lion_text_bind_oauth_bind_fail);
            runnable.fragment.activity.finish();
            ShanyanLoginManager.getInstance().finishAuthActivity();
            AuthHelper.startBindPhoneQrCode(runnable.fragment.activity);
        }
    }

    @Override
    public void onFinish() {
        // Dismisses the loading dialog that BindPhoneRunnable showed before sending the request.
        super.onFinish();
        // 关闭Loading
        LoginHelper.getInstance().dismissLoading();
    }
}
