/*
 * Receives the old and new passwords from UpdatePasswordDialog after they pass validation.
 */
package com.garnorio.ccpay.dialog;

public interface PasswordCallback {
    void onPasswordSubmitted(String oldPassword, String newPassword);
}
