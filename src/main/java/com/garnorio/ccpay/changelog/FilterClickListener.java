/*
 * Click listener that calls onFilterChanged(false) on the filter fragment's listener, and does
 * nothing when no listener is set.
 */
package com.garnorio.ccpay.changelog;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final ChangeLogFilterFragment owner;

    FilterClickListener(ChangeLogFilterFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        if (null != owner.listener)
            owner.listener.onFilterChanged(false);
    }
}
