/*
 * Loading dialog whose tip text and progress-bar visibility are set in initViews from fields fixed
 * before it runs.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

/**
 * 加载中对话框：提示文字，可选进度条，backCancel 为 true 时返回键可关闭
 */
public class LoadingProgressDialog extends BaseDialog {

    private final String tips;
    /**
     * Defaults to true. It is read only in initViews, so changing it afterwards has no visible
     * effect.
     */
    private boolean needProgressBar = true;

    public LoadingProgressDialog(Context context, String tips, boolean backCancel) {
        super(context);
        this.tips = tips;
        // backCancel decides whether the back key cancels. Touching outside never does.
        setCancelable(backCancel);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns this, so it can be chained after the constructor.
     */
    public LoadingProgressDialog setNeedProgressBar(boolean needProgressBar) {
        this.needProgressBar = needProgressBar;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_loading;
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.lion_dlg_loading_progressbar).setVisibility(needProgressBar ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.lion_dlg_loading_content)).setText(tips);
    }
}
