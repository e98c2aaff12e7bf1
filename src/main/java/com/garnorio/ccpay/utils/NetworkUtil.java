package com.garnorio.ccpay.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network and SIM state.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * The ConnectivityManager type of the active network (1 is wifi), or -1 with none.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info == null ? -1 : info.getType();
    }

    public static boolean hasWifi(Context context) {
        return context.getApplicationContext().getSystemService(Context.WIFI_SERVICE) != null;
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * One-key register sends an SMS from the phone, so it needs a SIM card and a network.
     */
    public static boolean canAutoRegister(Context context) {
        return hasSimCard(context) && isNetworkAvailable(context);
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
