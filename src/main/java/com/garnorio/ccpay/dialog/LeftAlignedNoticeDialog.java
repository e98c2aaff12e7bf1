/*
 * Reuses the NoticeDialog2 layout and setup, then restyles the content text: left gravity, extra
 * line spacing and 15dp of padding on each side.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.DensityUtils;

public class LeftAlignedNoticeDialog extends NoticeDialog2 {

    private String leftContent;

    public LeftAlignedNoticeDialog(Context context) {
        super(context);
    }

    public LeftAlignedNoticeDialog setLeftAlignedContent(String caption) {
        this.leftContent = caption;
        return this;
    }

    @Override
    public void initViews(View v) {
        // Must run first, because the parent sets gravity and text that the lines below then
        // override.
        super.initViews(v);

        TextView contentView = (TextView) v.findViewById(R.id.lion_dlg_notice_content);
        // Replaces any gravity chosen through setGravity, even when a message was set.
        contentView.setGravity(Gravity.LEFT);
        contentView.setLineSpacing(5, 1.2f);
        contentView.setPadding(DensityUtils.dip2px(getContext(), 15.0F), 0,
                DensityUtils.dip2px(getContext(), 15.0F), 0);

        // When leftContent is null or empty, the content or message set by the parent stays.
        if (leftContent != null && !TextUtils.isEmpty(leftContent)) {
            contentView.setText(leftContent);
        }
    }
}
