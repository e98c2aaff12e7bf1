/*
 * Click handler built on ThrottledClickListener. Its onThrottledClick asks the activity's
 * mUserAuthContentLayout to submit, so that field must be set before any click.
 */
package com.garnorio.ccpay.app.user;

import android.view.View;

import com.garnorio.ccpay.callback.ThrottledClickListener;

/**
 * Sends the inland form of this screen.
 */
class AntiAddictSubmitClickListener extends ThrottledClickListener {
    final UserAntiAddictSystemActivity activity;

    AntiAddictSubmitClickListener(UserAntiAddictSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        activity.mUserAuthContentLayout.submit();
    }
}
