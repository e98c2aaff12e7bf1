package com.garnorio.ccpay.app.user;

import android.app.Activity;

import com.garnorio.ccpay.manager.AuthManager;
import com.garnorio.ccsdk.SdkAuthenticationListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * Result of the form on this screen: a sent form reloads the auth state and closes the screen.
 */
class AntiAddictAuthListener implements SdkAuthenticationListener {
    final Activity activity;

    AntiAddictAuthListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthSuccess(SdkUser user) {
        onAuthPending(user);
    }

    @Override
    public void onAuthPending(SdkUser user) {
        AuthManager.getInstance().onAuthenticationResult("auth_ing", "");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onAuthFail(String error) {
        AuthManager.getInstance().onAuthenticationResult("auth_fail", error);
    }
}
