/*
 * Lets UserAuthDialog tell its caller that the user left without finishing authentication.
 */
package com.garnorio.ccpay.dialog;

public interface AuthCallback {
    void onAuthCancel();
}
