/*
 * A non-cancelable dialog that shows fixed text with a progress view; the caller updates the
 * progress value through setProgress.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.view.PostProgressView;
import com.garnorio.pay.sdk.lion.R;

public class PostDialog extends BaseDialog {
    private String content;

    private PostProgressView progressView;

    public PostDialog(Context context, String content) {
        super(context);
        // Neither the back key nor an outside touch can close it; it ends only when dismissed from
        // code.
        setCancelable(false);
        this.content = content;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_post;
    }

    @Override
    protected void initViews(View dialogView) {
        TextView tvContent = (TextView) dialogView.findViewById(R.id.lion_dlg_post_content);
        tvContent.setText(content);
        progressView = (PostProgressView) dialogView.findViewById(R.id.lion_dlg_post_progress);
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // Calls made before the views are built are dropped, because progressView is still null
        // and the value is not stored for later.
        if (progressView != null) {
            progressView.setProgress(progress);
        }
    }
}
