/*
 * Close-button handler for a NoticeDialog2: it runs the cancel action, if one was given, and then
 * dismisses the dialog.
 */
package com.garnorio.ccpay.utils;

import android.view.View;

import com.garnorio.ccpay.dialog.NoticeDialog2;

final class DialogDualClickListener implements View.OnClickListener {
    final View.OnClickListener cancelListener;

    final View.OnClickListener sureClickListener;

    final NoticeDialog2 dialog;

    DialogDualClickListener(View.OnClickListener sureClickListener, View.OnClickListener cancelListener, NoticeDialog2 dialog) {
        this.sureClickListener = sureClickListener;
        this.cancelListener = cancelListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (cancelListener != null) {
            cancelListener.onClick(v);
        }
        // Dismissal comes after the cancel callback, so that callback runs while the dialog is
        // still showing; a null cancelListener still closes it.
        dialog.dismiss();
    }
}
