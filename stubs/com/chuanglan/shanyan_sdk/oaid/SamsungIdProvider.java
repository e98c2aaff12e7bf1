// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): the id from Samsung's device-id service.
package com.chuanglan.shanyan_sdk.oaid;

import android.content.Intent;

public class SamsungIdProvider extends ServiceIdProvider {

    public SamsungIdProvider() {
        super("com.samsung.android.deviceidservice.IDeviceIdService", 1);
    }

    @Override
    Intent serviceIntent() {
        return new Intent().setClassName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");
    }
}
