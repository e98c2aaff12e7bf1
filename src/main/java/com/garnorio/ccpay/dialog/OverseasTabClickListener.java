/*
 * Moves the auth dialog's pager to page 1, the overseas page; AuthPageChangeListener then updates
 * the tab highlight.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class OverseasTabClickListener implements View.OnClickListener {
    final UserAuthDialog dialog;

    OverseasTabClickListener(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.viewPager.setCurrentItem(1);
    }
}
