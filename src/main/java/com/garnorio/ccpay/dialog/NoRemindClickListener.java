/*
 * Toggles the selected state of the no-remind text; NoticeSureClickListener reads that state as
 * the checkbox value.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 选择不再提醒监听
 */
class NoRemindClickListener implements View.OnClickListener {

    final NoticeDialog dialog;

    NoRemindClickListener(NoticeDialog noticeDialog) {
        this.dialog = noticeDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.noRemindText.setSelected(!dialog.noRemindText.isSelected());
    }
}
