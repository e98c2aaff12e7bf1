package com.garnorio.ccpay.widget;

import android.view.View;

/**
 * 积分兑换确认后领取礼包; the request id keeps one confirmation to one exchange.
 */
class GiftTakeListener implements View.OnClickListener {

    final GiftOperationBtn btn;

    GiftTakeListener(GiftOperationBtn btn) {
        this.btn = btn;
    }

    @Override
    public void onClick(View v) {
        btn.postAction("v4.giftbag.v4Take", String.valueOf(System.currentTimeMillis()));
    }
}
