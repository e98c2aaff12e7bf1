/*
 * Loading dialog that only inflates the lion_dlg_loading layout and wires no views or listeners.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;

import com.garnorio.pay.sdk.lion.R;

/**
 * 等待中的对话框 (lion_dlg_loading)
 */
public class WaitDialog extends BaseDialog {

    public WaitDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_loading;
    }

    @Override
    protected void initViews(View view) {
    }
}
