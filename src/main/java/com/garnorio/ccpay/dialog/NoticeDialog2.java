/*
 * A general notice dialog set up with chained setters before it is shown, with a title, a body
 * text, and sure and close buttons. initViews copies the values that were set into the
 * lion_dlg_notice layout. An empty title or button text keeps the layout's default. The body uses
 * message in preference to content. The button listeners are created with a reference to the
 * dialog, which keeps sureListener and closeListener in package-visible fields.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

public class NoticeDialog2 extends BaseDialog {

    private String title;
    /**
     * A CharSequence, so styled or linked text can be passed; when it is non-empty it takes
     * priority over content.
     */
    private CharSequence message;
    private String content;
    private String sureText;
    private String closeText;
    View.OnClickListener sureListener;
    View.OnClickListener closeListener;
    protected boolean linkEnabled = false;
    protected int gravity = Gravity.CENTER;

    public NoticeDialog2(Context context) {
        super(context);
    }

    public NoticeDialog2 setTitle(String title) {
        this.title = title;
        return this;
    }

    public NoticeDialog2 setNoticeMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public NoticeDialog2 setContent(String caption) {
        this.content = caption;
        return this;
    }

    public NoticeDialog2 setSureText(String text) {
        this.sureText = text;
        return this;
    }

    public NoticeDialog2 setCloseText(String text) {
        this.closeText = text;
        return this;
    }

    public NoticeDialog2 setSureListener(View.OnClickListener l) {
        this.sureListener = l;
        return this;
    }

    public NoticeDialog2 setCloseListener(View.OnClickListener l) {
        this.closeListener = l;
        return this;
    }

    public NoticeDialog2 setLinkEnabled(boolean enabled) {
        this.linkEnabled = enabled;
        return this;
    }

    public NoticeDialog2 setGravity(int g) {
        this.gravity = g;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_notice;
    }

    @Override
    public void initViews(View v) {
        TextView titleView = (TextView) v.findViewById(R.id.lion_dlg_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        TextView contentView = (TextView) v.findViewById(R.id.lion_dlg_notice_content);
        // content is set even when it is null or empty, which clears the layout text; a non-empty
        // message then replaces it.
        contentView.setText(content);
        if (!TextUtils.isEmpty(message)) {
            contentView.setText(message);
            // gravity is applied only together with message. With content alone the layout's
            // gravity stays, so setGravity(Gravity.LEFT) followed by setContent changes nothing.
            contentView.setGravity(gravity);
        }
        if (linkEnabled) {
            // Links in the text only respond to taps with this movement method; without it they
            // are displayed but can't be clicked.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        TextView okTextView = (TextView) v.findViewById(R.id.lion_dlg_sure);
        if (!TextUtils.isEmpty(sureText)) {
            okTextView.setText(sureText);
        }
        okTextView.setOnClickListener(new NoticeDialog2SureListener(this));

        TextView closeTextView = (TextView) v.findViewById(R.id.lion_dlg_close);
        if (!TextUtils.isEmpty(closeText)) {
            closeTextView.setText(closeText);
        }
        closeTextView.setOnClickListener(new NoticeDialog2CloseListener(this));
    }
}
