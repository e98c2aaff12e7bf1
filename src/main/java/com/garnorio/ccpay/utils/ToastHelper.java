/*
 * Shows toasts through one shared Toast object and drops a repeat of the same text within 2000 ms.
 * The static fields hold the last toast, its text and the time it was shown, and the synchronized
 * methods guard them with the class lock. postToast and postToastDelayed hand a ToastRunnable to a
 * Handler, so the toast is shown on that handler's thread.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast赋值和显示
 * 同一内容在一定时间段内不重复显示
 */
public class ToastHelper {

    /**
     * Created once with the first call's duration; later calls change only its text, so later
     * duration arguments have no effect.
     */
    private static Toast lastToast;
    private static String lastMessage;
    private static long lastShowTime;

    /**
     * 显示Toast
     */
    public static synchronized void showShortToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast
     */
    public static synchronized void showShortToastRes(Context context, int messageRes) {
        showToast(context, context.getString(messageRes), Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast
     */
    public static synchronized void showLongToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    /**
     * 显示Toast
     */
    public static synchronized void showLongToastRes(Context context, int messageRes) {
        showToast(context, context.getString(messageRes), Toast.LENGTH_LONG);
    }


    /**
     * 显示Toast
     */
    public static synchronized void showToast(Context context,
                                              String message,
                                              int time) {
        if(!TextUtils.isEmpty(message)){
            if (lastToast != null) {
                // lastMessage is always set when lastToast exists, so this equals never sees null.
                // For example, text shown at t and repeated at t+1500 is dropped, while a repeat
                // at t+2000 is shown.
                if(lastMessage.equals(message) && System.currentTimeMillis() - lastShowTime < 2000){
                    return;
                }
                lastToast.setText(message);
            } else {
                // Uses the application context, so the shared toast does not hold on to the
                // caller's Activity.
                lastToast = Toast.makeText(context.getApplicationContext(), message, time);
            }
            lastMessage = message;
            lastToast.show();
            lastShowTime = System.currentTimeMillis();
        }
    }


    public static void postToast(Handler handler, Context context, String message, int time) {
        postToastDelayed(handler, context, message, time, 0);
    }

    /**
     * Not synchronized; the lock is taken later, when the posted runnable calls showToast.
     */
    public static void postToastDelayed(Handler handler, Context context, String message, int time, long delayed) {
        ThreadUtils.postToHandlerDelayed(handler, new ToastRunnable(context, message, time), delayed);
    }

}
