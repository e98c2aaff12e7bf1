/*
 * Routes the three outcomes of the quick-register dialog, and every path closes that dialog first.
 * A newly logged-in account is reported as the result. Choosing another phone reopens the user
 * dialog for the original user. Cancelling still completes login with the original user.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

class BindCallbackImpl implements OtherPhoneBindListener {
    final LoginHelper loginHelper;
    final SdkLoginListener loginCallBack;
    final Context context;
    final SdkUser user;

    BindCallbackImpl(LoginHelper loginHelper, SdkLoginListener loginCallBack, Context context, SdkUser user) {
        this.loginHelper = loginHelper;
        this.loginCallBack = loginCallBack;
        this.context = context;
        this.user = user;
    }

    @Override
    public void onUserLoggedIn(SdkUser loggedInUser) {
        this.loginHelper.dismissQuickRegisterDialog();
        if (this.loginCallBack != null) {
            // The account from the dialog replaces the stored user in the success report.
            this.loginCallBack.onLoginSuccess(loggedInUser);
        }

    }

    @Override
    public void onOtherPhone() {
        this.loginHelper.dismissQuickRegisterDialog();
        this.loginHelper.showUserDialog(this.context, this.user, this.loginCallBack);
    }

    @Override
    public void onBindCancel() {
        this.loginHelper.dismissQuickRegisterDialog();
        if (this.loginCallBack != null) {
            // Cancelling the bind does not cancel login: the stored user is reported as
            // successful.
            this.loginCallBack.onLoginSuccess(this.user);
        }

    }
}
