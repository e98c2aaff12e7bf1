/*
 * Confirmation dialog that shows a message and attaches a ButtonClickListener to each of its two
 * buttons. The caller sets confirmListener through the chaining setter.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

/**
 * 确认对话框：确定交给 confirmListener（由它决定是否关闭），取消关闭对话框
 */
public class ConfirmDialog extends BaseDialog {

    private final CharSequence message;
    /**
     * Package-private so that ButtonClickListener in this package can reach it. It stays null
     * unless setConfirmListener is called.
     */
    OnConfirmListener confirmListener;

    public ConfirmDialog(Context context, CharSequence message) {
        super(context);
        this.message = message;
    }

    /**
     * Returns this, so the call can be chained right after the constructor.
     */
    public ConfirmDialog setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_common;
    }

    @Override
    protected void initViews(View view) {
        ((TextView) view.findViewById(R.id.lion_dlg_content)).setText(message);
        // The boolean is the only thing that tells the sure button (true) apart from the close
        // button (false).
        view.findViewById(R.id.lion_dlg_sure).setOnClickListener(new ButtonClickListener(this, true));
        view.findViewById(R.id.lion_dlg_close).setOnClickListener(new ButtonClickListener(this, false));
    }
}
