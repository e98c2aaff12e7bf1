/*
 * Click handler for the help row. It starts the help page through ActivityNavigator with the
 * clicked view's context.
 */
package com.garnorio.ccpay.view.item;

import android.view.View;

import com.garnorio.ccpay.utils.ActivityNavigator;

/**
 * 帮助一行: opens the help page.
 */
class HelpClickListener implements View.OnClickListener {

    final UserHelpView view;

    HelpClickListener(UserHelpView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openHelp(v.getContext());
    }
}
