/*
 * Callbacks from OtherUserBindPhoneBeyondDialog; onLoginWithAccount receives the dialog's AuthInfo
 * and extra parameter as they were set.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccsdk.SdkUser;

import com.garnorio.ccpay.bean.AuthInfo;

public interface OtherUserBindListener {
    void onBindCancel();

    void onLoginWithAccount(AuthInfo userInfo, String extraParam);

    void onUserLoggedIn(SdkUser user);
}
