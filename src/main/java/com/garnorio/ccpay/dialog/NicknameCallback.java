/*
 * Receives a validated, trimmed nickname from the confirm button of UpdateNicknameDialog.
 */
package com.garnorio.ccpay.dialog;

public interface NicknameCallback {
    void onNicknameSubmitted(String nickname);
}
