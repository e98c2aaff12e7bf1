/*
 * Handles the response to the account-creation request started by AuthHelper.createAccount. On
 * success it stores the new user's token on ApiClient and passes the user on. On failure it passes
 * the message on. In every case onFinish closes the loading dialog that createAccount opened.
 */
package com.garnorio.ccpay.utils.shanyan;

import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.request.ApiClient;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccsdk.SdkUser;

/**
 * 帐号添加的回调
 */
final class AccountCreateCallback extends HttpCallback {

    final AuthResultCallback2 callback;

    AccountCreateCallback(AuthResultCallback2 authResultCallback1) {
        this.callback = authResultCallback1;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        ApiResult quickRegisterNewResult = (ApiResult) result;
        // result must be an ApiResult whose second is an SdkUser, or the casts throw. The token is
        // set before the callback runs, so any request the callback starts carries it.
        ApiClient.getInstance().setToken(((SdkUser) quickRegisterNewResult.second).getToken());
        if (callback != null) {
            callback.onAuthSuccess((SdkUser) quickRegisterNewResult.second);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        if (callback != null) {
            callback.onAuthFailed(msg);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoginHelper.getInstance().dismissLoading();
    }
}
