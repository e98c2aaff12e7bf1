/* Stand-in for the host framework that loads this SDK (not rebuilt): only what the adapter calls. */
package com.quicksdk;

import android.app.Activity;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public void callPlugin(Activity activity, int funcType, Object... args) {
        QuickSDK.getInstance().record("plugin " + funcType + " " + args[0]);
    }
}
