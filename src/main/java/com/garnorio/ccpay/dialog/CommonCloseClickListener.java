/*
 * Close handler for CommonDialog that reads the dialog's closeListener at click time.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * CommonDialog 的关闭按钮：先回调 closeListener，再关闭对话框
 */
class CommonCloseClickListener implements View.OnClickListener {

    private final CommonDialog owner;

    CommonCloseClickListener(CommonDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // closeListener runs while the dialog is still showing. The dismiss below happens whether
        // or not a closeListener is set.
        if (owner.closeListener != null) {
            owner.closeListener.onClick(view);
        }
        owner.dismiss();
    }
}
