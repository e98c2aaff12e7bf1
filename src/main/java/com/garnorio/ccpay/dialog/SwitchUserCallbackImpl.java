/*
 * Handles the outcomes of the one-key login dialog for a user who is binding a phone number, and
 * each outcome first closes that dialog. A different logged-in user is reported as the result.
 * Choosing account login moves on to the account-confirm dialog with the stored number and code.
 * Cancelling completes login with the original user.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.bean.AuthInfo;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

class SwitchUserCallbackImpl implements OtherUserBindListener {
    final LoginHelper loginHelper;
    final SdkLoginListener loginCallBack;
    final Context context;
    final SdkUser user;
    final String number;
    final String code;

    SwitchUserCallbackImpl(LoginHelper loginHelper, SdkLoginListener loginCallBack, Context context, SdkUser user, String number, String code) {
        this.loginHelper = loginHelper;
        this.loginCallBack = loginCallBack;
        this.context = context;
        this.user = user;
        this.number = number;
        this.code = code;
    }

    @Override
    public void onUserLoggedIn(SdkUser loggedInUser) {
        this.loginHelper.dismissOneKeyLoginDialog();
        if (this.loginCallBack != null) {
            this.loginCallBack.onLoginSuccess(loggedInUser);
        }

    }

    @Override
    public void onLoginWithAccount(AuthInfo authInfo, String text) {
        this.loginHelper.dismissOneKeyLoginDialog();
        // The text argument from the dialog is not used; the stored number and code are passed on
        // along with the new AuthInfo.
        this.loginHelper.showAccountConfirmDialog(this.context, this.user, authInfo, this.number, this.code, this.loginCallBack);
    }

    @Override
    public void onBindCancel() {
        this.loginHelper.dismissOneKeyLoginDialog();
        if (this.loginCallBack != null) {
            this.loginCallBack.onLoginSuccess(this.user);
        }

    }
}
