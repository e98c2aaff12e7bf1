/*
 * Shows a non-cancelable notice that a phone number is already used by another account, with
 * close, password recovery and account switch buttons. The number is formatted into a string
 * resource and rendered as HTML. The two choice buttons forward to an OnDialogActionListener
 * through small click listener classes.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.callback.OnDialogActionListener;
import com.garnorio.pay.sdk.lion.R;

/**
 * 手机号已被他人使用提示
 */
public class OthersUsePhoneDialog extends BaseDialog {

    private String phoneNumber;
    OnDialogActionListener listener;

    public OthersUsePhoneDialog(Context context) {
        super(context);
        // Neither the back key nor an outside touch can cancel it, so the user must pick a button.
        setCancelable(false);
    }

    public OthersUsePhoneDialog setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public OthersUsePhoneDialog setListener(OnDialogActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_others_use_phone;
    }

    @Override
    protected void initViews(View dialogView) {
        TextView tvNotice = (TextView) dialogView.findViewById(R.id.lion_dlg_others_use_phone_notice);
        String noticeFormat = getContext().getString(R.string.lion_dlg_others_use_phone_notice);
        // phoneNumber is read when the views are built, so set it first. String.format prints a
        // null number as the text "null".
        tvNotice.setText(Html.fromHtml(String.format(noticeFormat, phoneNumber)));
        // 关闭
        dialogView.findViewById(R.id.lion_dlg_close).setOnClickListener(new OthersUsePhoneCloseListener(this));
        // 找回密码
        dialogView.findViewById(R.id.lion_dlg_find_pwd).setOnClickListener(new OthersUsePhoneFindPwdListener(this));
        // 更换账号
        dialogView.findViewById(R.id.lion_dlg_switch_account).setOnClickListener(new OthersUsePhoneSwitchListener(this));
    }
}
