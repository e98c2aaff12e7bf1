package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * NoticeDialog2 的确定按钮: closes the dialog, then tells the listener given to it.
 */
class NoticeDialog2SureListener implements View.OnClickListener {

    final NoticeDialog2 dialog;

    NoticeDialog2SureListener(NoticeDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.sureListener != null) {
            dialog.sureListener.onClick(v);
        }
    }
}
