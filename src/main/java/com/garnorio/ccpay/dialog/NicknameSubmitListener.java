/*
 * Checks the nickname typed into UpdateNicknameDialog and, if it passes, hides the keyboard and
 * hands the name to the dialog's callback. Each failed check shows a toast, recolours the input
 * text and returns, so each click shows at most one message.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.KeyboardUtils;
import com.garnorio.ccpay.utils.ToastHelper;

class NicknameSubmitListener implements View.OnClickListener {
    final UpdateNicknameDialog dialog;

    NicknameSubmitListener(UpdateNicknameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The length checks use the trimmed text. "  ab  " becomes "ab", length 2, which passes
        // both bounds, while 16 characters fail the first check.
        String input = dialog.nicknameInput.getText().toString().trim();
        if (input.length() > 15) {
            ToastHelper.showLongToast(dialog.mContext, dialog.mContext.getString(R.string.lion_toast_nick_name_too_long));
            dialog.nicknameInput.setTextColor(0xffd33d3e);
            return;
        }
        if (input.length() < 2) {
            ToastHelper.showLongToast(dialog.mContext, dialog.mContext.getString(R.string.lion_toast_nick_name_too_small));
            dialog.nicknameInput.setTextColor(0xffd33d3e);
            return;
        }
        // Both sides are trimmed, so typing the current name again with extra spaces still counts
        // as no change.
        if (input.equals(dialog.nickname.trim())) {
            ToastHelper.showLongToast(dialog.mContext, dialog.mContext.getString(R.string.lion_toast_nick_name_no_update));
            dialog.nicknameInput.setTextColor(0xffd33d3e);
            return;
        }
        KeyboardUtils.hideKeyboard(dialog.mContext, dialog.nicknameInput);
        // The callback is null after dismiss because the dialog clears it then, so a click that
        // arrives later goes nowhere.
        if (dialog.callback != null) {
            dialog.callback.onNicknameSubmitted(input);
        }
    }
}
