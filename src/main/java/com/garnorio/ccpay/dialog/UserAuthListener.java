package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.manager.AuthManager;
import com.garnorio.ccsdk.SdkAuthenticationListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * Passes authentication results from both pages to AuthManager.
 */
class UserAuthListener implements SdkAuthenticationListener {
    final UserAuthDialog dialog;

    UserAuthListener(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAuthSuccess(SdkUser user) {
    }

    @Override
    public void onAuthPending(SdkUser user) {
        // A pending result closes the dialog before the result is reported.
        dialog.dismiss();
        AuthManager.getInstance().onAuthenticationResult("auth_ing", "");
        // The dialog is closed as by its close area, so its caller (a pending pay) goes on.
        if (dialog.callback != null) {
            dialog.callback.onAuthCancel();
        }
    }

    @Override
    public void onAuthFail(String error) {
        AuthManager.getInstance().onAuthenticationResult("auth_fail", error);
    }
}
