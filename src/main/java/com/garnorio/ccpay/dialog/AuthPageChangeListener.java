/*
 * Keeps the auth dialog's tab highlight in step with the pager: page 0 selects the inland tab and
 * any other position selects the overseas tab.
 */
package com.garnorio.ccpay.dialog;

import android.support.v4.view.ViewPager;

class AuthPageChangeListener implements ViewPager.OnPageChangeListener {
    final UserAuthDialog dialog;

    AuthPageChangeListener(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        dialog.selectTab(position == 0);
    }

    /**
     * Scroll progress is ignored; only a settled page selection changes the tabs.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
