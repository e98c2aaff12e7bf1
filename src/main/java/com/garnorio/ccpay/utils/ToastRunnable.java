/*
 * Carries a context, a message and a duration, so that ToastHelper.showToast can run later on
 * whichever thread the Handler delivers to.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;

/**
 * 通过handler post Toast
 */
final class ToastRunnable implements Runnable {
    final Context context;
    final String message;
    final int duration;

    ToastRunnable(Context context, String message, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastHelper.showToast(context, message, duration);
    }
}
