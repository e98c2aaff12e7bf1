/*
 * Forwards each click on the row unchanged to the layout's own onClick, passing the clicked view
 * along.
 */
package com.garnorio.ccpay.widget;

import android.view.View;

/**
 * 游戏详情中的礼包行: opens the gift's detail.
 */
class GameDetailClickListener implements View.OnClickListener {

    final GiftInfoItemLayout layout;

    GameDetailClickListener(GiftInfoItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.onClick(v);
    }
}
