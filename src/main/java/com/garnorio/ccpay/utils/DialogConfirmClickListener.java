/*
 * Confirm-button handler for a NoticeDialog2: it runs the caller's confirm action, if one was
 * given, and then closes the dialog.
 */
package com.garnorio.ccpay.utils;

import android.view.View;

import com.garnorio.ccpay.dialog.NoticeDialog2;

final class DialogConfirmClickListener implements View.OnClickListener {
    final View.OnClickListener sureClickListener;

    final NoticeDialog2 dialog;

    DialogConfirmClickListener(View.OnClickListener sureClickListener, NoticeDialog2 dialog) {
        this.sureClickListener = sureClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (sureClickListener != null) {
            sureClickListener.onClick(v);
        }
        // Dismissal runs even when sureClickListener is null, so confirm always closes the dialog,
        // and always after the action has run.
        dialog.dismiss();
    }
}
