package com.garnorio.ccpay.utils.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity from any context; outside an Activity the intent gets FLAG_ACTIVITY_NEW_TASK.
 */
public class ActivityLauncher {

    public static void launchActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
