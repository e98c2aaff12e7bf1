package com.garnorio.ccpay.widget.floating;

import android.view.View;

/**
 * Passes a menu item click to the menu's owner.
 */
class FWMenuItemClickListener implements View.OnClickListener {
    final FWMenu menu;

    FWMenuItemClickListener(FWMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.onItemClick(v);
    }
}
