// Stand-in for the dual-SIM helper library's logger (com.dataeye.sim): only what SimNumbers calls.
package com.dataeye.sim;

import android.util.Log;

public class LogUtil {

    public static void log(String message) {
        Log.d("SimNumbers", message);
    }
}
