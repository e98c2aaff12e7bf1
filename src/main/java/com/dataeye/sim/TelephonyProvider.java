/*
 * Gives SimNumbers a TelephonyManager per service name; null makes the caller skip it.
 */
package com.dataeye.sim;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephonyProvider {
    public static TelephonyManager fetchTelephonyManager(Context context, String name) {
        return null;
    }
}
