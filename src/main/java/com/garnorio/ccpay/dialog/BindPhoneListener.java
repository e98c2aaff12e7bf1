/*
 * Callbacks that BindPhoneDialog uses to report skip, cancel and bind success, and the two
 * outcomes of a 1009 reply with its parsed AuthInfo.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.bean.AuthInfo;

public interface BindPhoneListener {
    void onSkipBindClicked();

    void onBindRequired(AuthInfo authInfo, String phone, String securityCode);

    void onBindFailed(AuthInfo authInfo, String phone, String securityCode);

    void onBindSuccess();

    void onBindCancelled();

}
