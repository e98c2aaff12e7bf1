package com.garnorio.ccpay.app.base;

import com.garnorio.ccpay.callback.LoadingActionListener;
import com.garnorio.ccpay.dialog.LoginHelper;

/**
 * 带加载对话框的页面: the dialog is the shared one of LoginHelper, which back cannot cancel.
 */
public abstract class BaseDlgLoadingFragmentActivity extends BaseTitleFragmentActivity implements LoadingActionListener {

    @Override
    public void showDlgLoading(String message) {
        LoginHelper.getInstance().showLoadingQuiet(this, message, false);
    }

    @Override
    public void closeDlgLoading() {
        LoginHelper.getInstance().dismissLoading();
    }

    @Override
    protected void onDestroy() {
        closeDlgLoading();
        super.onDestroy();
    }
}
