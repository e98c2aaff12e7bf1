/*
 * Click handler built on ThrottledClickListener. Its onThrottledClick asks the overseas activity's
 * overseasLayout to submit, so that field must be set before any click.
 */
package com.garnorio.ccpay.app.user;

import android.view.View;

import com.garnorio.ccpay.callback.ThrottledClickListener;

/**
 * Sends the overseas form of this screen.
 */
class OverSeasSubmitClickListener extends ThrottledClickListener {
    final UserOverSeasAntiAddictSystemActivity activity;

    OverSeasSubmitClickListener(UserOverSeasAntiAddictSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        activity.overseasLayout.submit();
    }
}
