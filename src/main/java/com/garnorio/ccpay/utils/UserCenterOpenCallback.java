package com.garnorio.ccpay.utils;

import android.content.Context;

import com.garnorio.ccpay.bean.UserInfo;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

/**
 * Opens the user information page once the profile has arrived; a failure shows its message.
 */
class UserCenterOpenCallback extends HttpCallback {

    final Context context;

    UserCenterOpenCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Object result) {
        ActivityNavigator.openUserInformation(context, (UserInfo) ((ApiResult) result).second);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastHelper.showLongToast(context, msg);
    }
}
