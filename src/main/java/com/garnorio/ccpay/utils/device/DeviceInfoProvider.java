package com.garnorio.ccpay.utils.device;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id: the ANDROID_ID of the device.
 */
public class DeviceInfoProvider {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
