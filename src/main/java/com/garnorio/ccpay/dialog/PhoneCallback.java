/*
 * Receives the verification code entered in UpdatePhoneDialog once it passes validation.
 */
package com.garnorio.ccpay.dialog;

public interface PhoneCallback {
    void onPhoneSubmitted(String verificationCode);
}
