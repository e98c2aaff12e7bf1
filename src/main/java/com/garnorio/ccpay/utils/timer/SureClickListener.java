package com.garnorio.ccpay.utils.timer;

import android.app.Activity;

/**
 * Confirm button of the notice-only limit dialog: as the limit dialog's "known" button, closes it;
 * when the play time is over the game ends.
 */
class SureClickListener extends DeleteApplyClickListener {

    SureClickListener(SyncGameTimeHelper helper, Activity activity) {
        super(helper, activity);
    }
}
