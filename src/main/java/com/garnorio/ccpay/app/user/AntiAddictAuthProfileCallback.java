package com.garnorio.ccpay.app.user;

import com.garnorio.ccpay.app.base.BaseLoadingFragmentActivity;
import com.garnorio.ccpay.manager.AuthManager;
import com.garnorio.ccpay.request.HttpCallback;

/**
 * The auth profile was loaded into the SDK: the screen shows it and the SDK state follows it.
 */
class AntiAddictAuthProfileCallback extends HttpCallback {
    final BaseLoadingFragmentActivity activity;

    AntiAddictAuthProfileCallback(BaseLoadingFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        activity.showContent();
        AuthManager.getInstance().onAuthProfileLoaded();
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        activity.showError();
    }
}
