// Stand-in for the carrier sign-in library's logger (com.cmic.gen.sdk): only what SdkCache calls.
package com.cmic.gen.sdk.util;

import android.util.Log;

public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
