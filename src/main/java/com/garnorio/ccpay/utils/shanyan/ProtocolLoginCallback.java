/*
 * Handles the server's answer to a one-key login, and both outcomes close the auth page first.
 * Success passes the user to the listener and re-queries the flash status. Failure shows a toast
 * and reports the failure, without the status re-query.
 */
package com.garnorio.ccpay.utils.shanyan;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccsdk.SdkUser;

class ProtocolLoginCallback extends HttpCallback {

    final AuthLoginCallback loginCallback;

    ProtocolLoginCallback(AuthLoginCallback authLoginCallback) {
        this.loginCallback = authLoginCallback;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);

        // 关闭弹窗
        ShanyanLoginManager.getInstance().finishAuthActivity();

        Logger.info("ShanyanHelper", "ProtocolLoginByShanyan onSuccess");
        // 回调登录成功
        ApiResult protocolLoginResult = (ApiResult) result;
        if(loginCallback.loginListener != null){
            // result must be an ApiResult whose second is an SdkUser; anything else makes the cast
            // throw.
            loginCallback.loginListener.onLoginSuccess((SdkUser) protocolLoginResult.second);
        }

        loginCallback.owner.refreshFlashStatus();
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        // 关闭弹窗
        ShanyanLoginManager.getInstance().finishAuthActivity();

        Logger.info("ShanyanHelper", "ProtocolLoginByShanyan onFailure errMsg:" + msg);
        ToastHelper.showLongToastRes(loginCallback.owner.mContext, R.string.lion_shanyan_login_fail);
        if(loginCallback.loginListener != null){
            loginCallback.loginListener.onLoginFailed();
        }
    }
}
