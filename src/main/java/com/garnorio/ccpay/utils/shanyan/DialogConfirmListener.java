/*
 * Button listener that runs an optional action and then dismisses AuthHelper.dialog; it serves as
 * the agreement dialog's close button.
 */
package com.garnorio.ccpay.utils.shanyan;

import android.view.View;

final class DialogConfirmListener implements View.OnClickListener {

    final Runnable action;

    DialogConfirmListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // 执行回调后关闭弹窗
        if (action != null) {
            action.run();
        }
        AuthHelper.dialog.dismiss();
    }
}
