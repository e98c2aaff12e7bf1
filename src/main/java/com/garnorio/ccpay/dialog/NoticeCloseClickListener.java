/*
 * Closes the notice dialog without saving the no-remind choice or calling NoticeListener.onFWHide.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 关闭按钮监听器
 */
class NoticeCloseClickListener implements View.OnClickListener {

    final NoticeDialog dialog;

    NoticeCloseClickListener(NoticeDialog dialy) {
        this.dialog = dialy;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
