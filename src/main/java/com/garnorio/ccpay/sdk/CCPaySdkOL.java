/*
 * A singleton holding one lazily created Handler on the main looper, shared by callers that post
 * work to the UI thread. It passes activity results straight on to CCPaySdk.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * The online-game side of the SDK: its main-thread handler and the activity results it takes.
 */
public class CCPaySdkOL {

    private static final CCPaySdkOL instance = new CCPaySdkOL();

    private static Handler handler;

    public static CCPaySdkOL getInstance() {
        return instance;
    }

    /**
     * synchronized, so two threads calling this at the same time cannot create two handlers.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        CCPaySdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }
}
