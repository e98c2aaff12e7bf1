package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * NoticeDialog2 的关闭按钮: closes the dialog, then tells the listener given to it.
 */
class NoticeDialog2CloseListener implements View.OnClickListener {

    final NoticeDialog2 dialog;

    NoticeDialog2CloseListener(NoticeDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.closeListener != null) {
            dialog.closeListener.onClick(v);
        }
    }
}
