/*
 * Thin wrappers over Handler for posting work to the main thread or to a given handler. The
 * methods that take a handler do nothing when it is null.
 */
package com.garnorio.ccpay.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    public static void postToMainThread(Runnable callback) {
        // A new main-looper Handler is made on each call and not kept, so the caller gets nothing
        // to cancel the task with.
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static void postToMainThreadDelayed(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }

    public static void postToHandler(Handler handler, Runnable task) {
        if (handler != null) {
            handler.post(task);
        }
    }

    public static void postToHandlerDelayed(Handler handler, Runnable task, long delayMs) {
        if (handler != null) {
            handler.postDelayed(task, delayMs);
        }
    }

    public static void removeAllCallbacks(Handler handler) {
        if (handler != null) {
            // A null token removes every pending callback and message queued on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static void sendEmptyMessageDelayed(Handler handler, int what, long delayMs) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delayMs);
        }
    }
}
