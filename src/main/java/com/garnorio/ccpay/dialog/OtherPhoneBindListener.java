/*
 * Callbacks from OtherUserBindPhoneWithin15Dialog for cancel, other-phone and a completed login.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccsdk.SdkUser;

public interface OtherPhoneBindListener {
    void onBindCancel();

    void onOtherPhone();

    void onUserLoggedIn(SdkUser user);
}
