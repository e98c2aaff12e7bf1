package com.garnorio.ccpay.widget.floating;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.pay.sdk.lion.R;

/**
 * The record panel opened from the menu's record item, shown where the icon is: screenshot, start/stop
 * recording, the recorded videos and the saved screenshots; every click goes to one listener by view id.
 */
public class FWRecord extends FWBase {

    public FWRecord(Context context, WindowCloseAction windowCloseAction, View.OnClickListener itemListener) {
        super(context, windowCloseAction);
        int[] ids = new int[]{R.id.lion_layout_floating_record_icon, R.id.lion_layout_floating_record_screen_shot,
                R.id.lion_layout_floating_record_record, R.id.lion_layout_floating_record_user,
                R.id.lion_activity_user_screen_shot_detail};
        for (int id : ids) {
            mFwLayout.findViewById(id).setOnClickListener(itemListener);
        }
    }

    @Override
    protected View createFwLayout() {
        return ViewInflater.inflate2(mContext, R.layout.lion_layout_floating_record);
    }

    @Override
    protected void initContentView(View contentView) {
    }

    public void showAt(int x, int y) {
        mLayoutParams.x = x;
        mLayoutParams.y = y;
        addView();
    }
}
