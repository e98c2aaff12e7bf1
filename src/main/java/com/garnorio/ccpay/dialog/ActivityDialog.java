/*
 * Shows an activity popup built from an ActivityInfo, with a confirm button and a close button
 * whose labels depend on one flag. setActivityInfo must be called before initViews runs, because
 * initViews reads its fields without a null check. The callback stored by setCallback is not used
 * here. The button and cancel listeners are each given a reference to this dialog. dismiss drops
 * the info once the dialog has closed.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.bean.ActivityInfo;
import com.garnorio.ccpay.callback.ActivityCallback;
import com.garnorio.ccpay.utils.ImageLoaderUtils;

public class ActivityDialog extends BaseDialog {

    ActivityInfo activityInfo;
    ActivityCallback callback;

    public ActivityDialog(Context context) {
        super(context);
    }

    /**
     * Returns this so it can be chained after the constructor; setActivityInfo returns nothing and
     * can't be chained.
     */
    public ActivityDialog setCallback(ActivityCallback cb) {
        this.callback = cb;
        return this;
    }

    public void setActivityInfo(ActivityInfo info) {
        this.activityInfo = info;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_activity;
    }

    @Override
    protected void initViews(View v) {
        TextView title = (TextView) v.findViewById(R.id.lion_dlg_title);
        if (!TextUtils.isEmpty(activityInfo.title)) {
            title.setText(activityInfo.title);
        }

        // Show the image when one is given, otherwise the text content
        TextView contentTxt = (TextView) v.findViewById(R.id.lion_dlg_activity_content);
        ImageView contentImg = (ImageView) v.findViewById(R.id.lion_dlg_activity_img);
        // Neither view is hidden here, so the one not chosen keeps whatever visibility the layout
        // gives it.
        if (TextUtils.isEmpty(activityInfo.imageUrl)) {
            contentTxt.setText(activityInfo.content);
            contentTxt.setVisibility(View.VISIBLE);
        } else {
            ImageLoaderUtils.displayImage(activityInfo.imageUrl, contentImg,
                    ImageLoaderUtils.defaultOptions());
            contentImg.setVisibility(View.VISIBLE);
        }

        TextView desc = (TextView) v.findViewById(R.id.lion_dlg_activity_desc);
        // GONE rather than INVISIBLE, so an empty description takes up no space.
        if (!TextUtils.isEmpty(activityInfo.desc)) {
            desc.setVisibility(View.VISIBLE);
            desc.setText(activityInfo.desc);
        } else {
            desc.setVisibility(View.GONE);
        }

        TextView post = (TextView) v.findViewById(R.id.lion_dlg_sure);
        // One flag picks both labels: strings 1 and 3 when it is true, strings 2 and 4 when it is
        // false.
        if (activityInfo.useFirstButtonTexts) {
            post.setText(R.string.lion_dlg_activity_1);
        } else {
            post.setText(R.string.lion_dlg_activity_2);
        }
        post.setOnClickListener(new ActivityDialogSureListener(this));

        TextView dismiss = (TextView) v.findViewById(R.id.lion_dlg_close);
        if (activityInfo.useFirstButtonTexts) {
            dismiss.setText(R.string.lion_dlg_activity_3);
        } else {
            dismiss.setText(R.string.lion_dlg_activity_4);
        }
        dismiss.setOnClickListener(new ClosePopupListener(this));
        this.setOnCancelListener(new ActivityCancelListener(this));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after super.dismiss(), so setActivityInfo must be called again before the views
        // are built again.
        activityInfo = null;
    }
}
