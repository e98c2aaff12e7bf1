/*
 * Opens the soft keyboard on the nickname input. UpdateNicknameDialog posts this with a delay, and
 * the input is read only when it runs.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.utils.KeyboardUtils;

class ShowKeyboardRunnable implements Runnable {
    final UpdateNicknameDialog dialog;

    ShowKeyboardRunnable(UpdateNicknameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(dialog.mContext, dialog.nicknameInput);
    }
}
