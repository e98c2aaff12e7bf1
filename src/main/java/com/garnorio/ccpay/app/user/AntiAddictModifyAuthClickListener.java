/*
 * Click handler that starts a fresh UserAntiAddictSystemActivity with is_modify_auth set to true.
 * It then finishes the current one, so the new instance replaces it on the back stack.
 */
package com.garnorio.ccpay.app.user;

import android.content.Intent;
import android.view.View;

/**
 * Opens this screen again with the form, to change a passed auth.
 */
class AntiAddictModifyAuthClickListener implements View.OnClickListener {
    final UserAntiAddictSystemActivity activity;

    AntiAddictModifyAuthClickListener(UserAntiAddictSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserAntiAddictSystemActivity.class);
        intent.putExtra("is_modify_auth", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
