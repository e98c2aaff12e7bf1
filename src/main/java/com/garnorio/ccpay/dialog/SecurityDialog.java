/*
 * Image-captcha dialog that holds the code input field and a close button. When sending the SMS
 * fails, onSendFailed clears the typed captcha so that a new one must be entered.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.garnorio.pay.sdk.lion.R;

/**
 * 图形验证码对话框：发送短信失败时清空已输入的图形验证码
 */
public class SecurityDialog extends BaseDialog {

    private EditText codeInput;

    public SecurityDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_verify;
    }

    @Override
    protected void initViews(View view) {
        // codeInput stays null until the view is built, which is why onSendFailed checks it.
        codeInput = (EditText) view.findViewById(R.id.dlg_input_verify_code);
        view.findViewById(R.id.dlg_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Safe to call before the view exists; it then does nothing.
     */
    public void onSendFailed() {
        if (codeInput != null) {
            codeInput.setText("");
        }
    }
}
