/*
 * Wraps DeviceInfoProvider.getDeviceId so that any exception is logged and turns into an empty
 * string instead of propagating.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;

import com.garnorio.ccpay.utils.device.DeviceInfoProvider;

/**
 * 获取DeviceId
 */
public class DeviceIdHelper {

    /**
     * 获取DeviceId
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            deviceId = DeviceInfoProvider.getDeviceId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }
}
