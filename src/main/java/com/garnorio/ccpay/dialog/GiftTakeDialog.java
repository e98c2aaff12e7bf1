/*
 * Confirmation dialog for exchanging points for a gift. It shows the gift name and its point cost,
 * and one onClick serves both buttons.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.pay.sdk.lion.R;

/**
 * 积分兑换礼包的确认: the gift and its points; confirming tells the listener, either button closes.
 */
public class GiftTakeDialog extends BaseDialog implements View.OnClickListener {

    private final GiftBean giftBean;
    private View.OnClickListener sureListener;

    public GiftTakeDialog(Context context, GiftBean giftBean, View.OnClickListener sureListener) {
        super(context);
        this.giftBean = giftBean;
        this.sureListener = sureListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_gift_exchange;
    }

    /**
     * The points label is pointsCost followed by "积分", so a cost of 50 shows "50积分".
     */
    @Override
    protected void initViews(View view) {
        ((TextView) view.findViewById(R.id.lion_dlg_gift_exchange_gift_name)).setText(giftBean.giftName);
        ((TextView) view.findViewById(R.id.lion_dlg_gift_exchange_gift_point)).setText(giftBean.pointsCost + "积分");
        view.findViewById(R.id.lion_dlg_sure).setOnClickListener(this);
        view.findViewById(R.id.lion_dlg_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the sure button forwards to sureListener. The close button just falls through to
        // dismiss.
        if (v.getId() == R.id.lion_dlg_sure && sureListener != null) {
            sureListener.onClick(v);
        }
        // Cleared on every click, so the listener cannot fire a second time and is not kept after
        // closing.
        sureListener = null;
        dismiss();
    }
}
