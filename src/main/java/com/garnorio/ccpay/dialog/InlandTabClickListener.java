/*
 * Moves the auth dialog's pager to page 0, the inland page; AuthPageChangeListener then updates
 * the tab highlight.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class InlandTabClickListener implements View.OnClickListener {
    final UserAuthDialog dialog;

    InlandTabClickListener(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.viewPager.setCurrentItem(0);
    }
}
