/*
 * Forwards a row tap in the card list to the dialog's CardSelectListener, passing only the
 * position.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * 充值卡列表点击监听器
 */

class CardItemClickListener implements AdapterView.OnItemClickListener {

    final CardChoiceDialog dialog;

    CardItemClickListener(CardChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is read on each click, so after dismiss sets it to null further taps do
        // nothing.
        if (dialog.listener != null)
            dialog.listener.onItemSelected(position);
    }
}
