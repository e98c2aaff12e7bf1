/*
 * Booking-success dialog built on BaseDialog. getLayoutId picks the layout, and initViews writes
 * the time text and makes the sure button dismiss the dialog.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

/**
 * 礼包预约成功: shows when the gift opens; the button closes it.
 */
public class BookingDialog extends BaseDialog implements View.OnClickListener {

    private final String time;

    /**
     * The time string is shown exactly as passed, with no formatting.
     */
    public BookingDialog(Context context, String time) {
        super(context);
        this.time = time;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_gift_booking;
    }

    @Override
    protected void initViews(View view) {
        ((TextView) view.findViewById(R.id.lion_dlg_gift_booking_time)).setText(time);
        // The click only dismisses. No result is reported to anyone.
        view.findViewById(R.id.lion_dlg_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
