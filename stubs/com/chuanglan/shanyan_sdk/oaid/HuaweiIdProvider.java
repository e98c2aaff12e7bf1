// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): the id from Huawei's open-device-id service.
package com.chuanglan.shanyan_sdk.oaid;

import android.content.Intent;

public class HuaweiIdProvider extends ServiceIdProvider {

    public HuaweiIdProvider() {
        super("com.uodis.opendevice.aidl.OpenDeviceIdentifierService", 1);
    }

    @Override
    Intent serviceIntent() {
        return new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid");
    }
}
