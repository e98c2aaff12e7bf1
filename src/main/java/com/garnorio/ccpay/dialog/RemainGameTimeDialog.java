/*
 * Shows how much game time remains and keeps the text current. The dialog registers itself with
 * RemainGameTimeDispatcher when its views are built, then reformats the text on each countdown
 * tick, and a tick of zero dismisses it. Cancel, dismiss and the confirm button each remove the
 * dialog from the dispatcher and call the ActivityCallback.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.callback.ActivityCallback;
import com.garnorio.ccpay.observer.OnRemainGameTimeCountDownListener;
import com.garnorio.ccpay.observer.RemainGameTimeDispatcher;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.timer.SyncGameTimeHelper;

/**
 * 游戏剩余时间
 */
public class RemainGameTimeDialog extends BaseDialog implements OnRemainGameTimeCountDownListener {

    private int mSurplusTime;
    private String timeFormat;
    private TextView timeText;
    ActivityCallback listener;

    public RemainGameTimeDialog(Context context) {
        super(context);
    }

    public RemainGameTimeDialog setListener(ActivityCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This is the time shown until the first tick. It is formatted with timeFormat when the views
     * are built, so set both before then.
     */
    public RemainGameTimeDialog setSurplusTime(int surplusTime) {
        this.mSurplusTime = surplusTime;
        return this;
    }

    public RemainGameTimeDialog setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_remain_game_time;
    }

    @Override
    protected void initViews(View dialogView) {
        // 注册监听
        RemainGameTimeDispatcher.getInstance().addListener(this);
        timeText = (TextView) dialogView.findViewById(R.id.lion_dlg_content);
        TextView closeView = (TextView) dialogView.findViewById(R.id.lion_dlg_close);
        TextView sureView = (TextView) dialogView.findViewById(R.id.lion_dlg_sure);
        // Only the confirm button stays visible; the close button and the gap beside it are
        // hidden.
        closeView.setVisibility(View.GONE);
        View gap = dialogView.findViewById(R.id.lion_dlg_gap);
        gap.setVisibility(View.GONE);
        sureView.setText(R.string.lion_dlg_known);
        sureView.setOnClickListener(new RemainGameTimeSureListener(this));
        setOnCancelListener(new RemainGameTimeCancelListener(this));
        setOnDismissListener(new RemainGameTimeDismissListener(this));
        String alterText = SyncGameTimeHelper.formatRemainTime(timeFormat, mSurplusTime);
        timeText.setText(Html.fromHtml(alterText));
    }

    @Override
    public void onRemainGameTimeCountDown(final int surplusTime) {
        // Any other value, including a negative one, is formatted and shown. For example, 90 is
        // rendered through timeFormat and the dialog stays open.
        if (surplusTime == 0) {
            dismiss();
        } else {
            String alterText = SyncGameTimeHelper.formatRemainTime(timeFormat, surplusTime);
            timeText.setText(Html.fromHtml(alterText));
        }
    }
}
