/*
 * Thin wrapper over android.util.Log that turns any object into text with String.valueOf, so a
 * null tag or message prints as "null".
 */
package com.garnorio.ccpay.utils;

import android.util.Log;

public class Logger {

    public static void verbose(Object str, Object msg) {
        Log.v(String.valueOf(str), String.valueOf(msg));
    }

    public static void infoWithTag(Object info) {
        info("Logger", info);
    }

    /**
     * Puts " , " after every argument, including the last, and always logs under tag Logger;
     * info("A", 1) logs "A , 1 , ".
     */
    public static void info(Object... info) {
        StringBuffer tokenBuffer = new StringBuffer();
        for (Object obj : info) {
            tokenBuffer.append(String.valueOf(obj)).append(" , ");
        }
        Log.i(String.valueOf("Logger"), String.valueOf(tokenBuffer));
    }

    public static void debugWithTag(Object obj) {
        debug("Logger", obj);
    }

    public static void debug(Object str, Object msg) {
        Log.d(String.valueOf(str), String.valueOf(msg));
    }

    public static void errorWithTag(Object obj) {
        error("Logger", obj);
    }

    public static void error(Object str, Object msg) {
        // Passes a null throwable, which Log.e accepts; no stack trace is printed.
        errorWithThrowable(str, msg, null);
    }

    public static void errorWithThrowable(Object str, Object msg, Throwable throwable) {
        Log.e(String.valueOf(str), String.valueOf(msg), throwable);
    }

}
