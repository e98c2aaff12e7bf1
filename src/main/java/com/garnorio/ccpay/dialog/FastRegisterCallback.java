/*
 * Receives the result of a fast registration: either the registered user with its account and
 * password, or a fallback that carries the phone number.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccsdk.SdkUser;

public interface FastRegisterCallback {
    void onRegisterSuccess(SdkUser bean, String account, String pwd);

    void onRegisterFallback(String phone);
}
