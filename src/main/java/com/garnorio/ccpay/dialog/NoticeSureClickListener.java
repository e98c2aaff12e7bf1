/*
 * Handles the sure button of the notice dialog.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.utils.prefs.ZhuanfuPreferences;

/**
 * 好的按钮监听器
 */
class NoticeSureClickListener implements View.OnClickListener {

    final NoticeDialog dialog;

    NoticeSureClickListener(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The no-remind preference is stored only when that option is selected; the dialog is
        // dismissed and onFWHide runs in either case.
        if (dialog.noRemindText.isSelected()) {
            // 记录不再提示
            ZhuanfuPreferences.getInstance().dismissFwNotice();
        }
        dialog.dismiss();
        if (dialog.listener != null)
            dialog.listener.onFWHide();
    }
}
