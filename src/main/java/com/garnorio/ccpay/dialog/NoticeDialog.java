/*
 * Shows a notice with a toggleable no-remind option and two buttons. Close only dismisses. Sure
 * saves the no-remind choice when it is selected, dismisses, then calls NoticeListener.onFWHide.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

/**
 * 浮窗隐藏提示对话框
 */

public class NoticeDialog extends BaseDialog {


    /**
     * The selected state of this view holds the no-remind choice; the listeners read and flip it
     * directly.
     */
    TextView noRemindText;
    NoticeListener listener;
    private TextView sureView;

    public NoticeDialog(Context context, NoticeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_fw_hide;
    }

    @Override
    protected void initViews(View view) {

        noRemindText = view.findViewById(R.id.lion_dlg_fw_hide_notice_no_again);
        noRemindText.setOnClickListener(new NoRemindClickListener(this));

        view.findViewById(R.id.lion_dlg_close).setOnClickListener(new NoticeCloseClickListener(this));
        sureView = view.findViewById(R.id.lion_dlg_sure);
        sureView.setOnClickListener(new NoticeSureClickListener(this));
    }

}
