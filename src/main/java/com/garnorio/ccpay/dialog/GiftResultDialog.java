/*
 * Result dialog for a gift: initViews shows the title, the text and the code exactly as passed.
 * The single button copies the code to the clipboard and closes the dialog.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.utils.AppHelper;
import com.garnorio.pay.sdk.lion.R;

/**
 * 礼包领取/淘号结果: the title, the text and the code; the button copies the code and closes.
 */
public class GiftResultDialog extends BaseDialog implements View.OnClickListener {

    /**
     * The three strings are shown without changes.
     */
    private final String content;
    private final String code;
    private final String title;

    public GiftResultDialog(Context context, String content, String code, String title) {
        super(context);
        this.content = content;
        this.code = code;
        this.title = title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_gift_get_code;
    }

    @Override
    protected void initViews(View view) {
        ((TextView) view.findViewById(R.id.lion_dlg_title)).setText(title);
        ((TextView) view.findViewById(R.id.lion_dlg_gift_get_code_content)).setText(content);
        ((TextView) view.findViewById(R.id.lion_dlg_gift_get_code_code)).setText(code);
        view.findViewById(R.id.lion_dlg_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The copy happens before the dismiss, so pressing the only button always puts the code on
        // the clipboard.
        AppHelper.copyToClipboard(mContext, code);
        dismiss();
    }
}
