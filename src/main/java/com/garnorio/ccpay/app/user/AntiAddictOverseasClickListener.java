/*
 * Click handler that starts UserOverSeasAntiAddictSystemActivity, then finishes the activity it
 * was built with, so back from the overseas screen does not return here.
 */
package com.garnorio.ccpay.app.user;

import android.content.Intent;
import android.view.View;

/**
 * Opens the overseas real-name screen in place of this one.
 */
class AntiAddictOverseasClickListener implements View.OnClickListener {
    final UserAntiAddictSystemActivity activity;

    AntiAddictOverseasClickListener(UserAntiAddictSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UserOverSeasAntiAddictSystemActivity.class));
        activity.finish();
    }
}
