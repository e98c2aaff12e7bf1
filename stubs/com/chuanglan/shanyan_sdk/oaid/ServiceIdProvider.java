// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): reads the id from a vendor's id service
// through OaidServiceConnection and IdProxy (shared by the vendor providers below).
package com.chuanglan.shanyan_sdk.oaid;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;

abstract class ServiceIdProvider implements IdProvider {

    private final String descriptor;
    private final int code;
    private OaidServiceConnection connection;
    private String oaid;

    ServiceIdProvider(String descriptor, int code) {
        this.descriptor = descriptor;
        this.code = code;
    }

    abstract Intent serviceIntent();

    String[] arguments(Context context) {
        return new String[]{null, null, null};
    }

    @Override
    public String getOaid(Context context) {
        if (TextUtils.isEmpty(oaid) && connection != null && connection.getProxy() != null) {
            String[] args = arguments(context);
            oaid = connection.getProxy().callString(args[0], args[1], args[2], code);
        }
        return oaid;
    }

    @Override
    public boolean init(Context context) {
        if (context.getPackageManager().resolveService(serviceIntent(), 0) == null) {
            return false;
        }
        connection = new OaidServiceConnection(descriptor, new CountDownLatch(1));
        return connection.bind(context, serviceIntent());
    }

    @Override
    public boolean isSupported(Context context) {
        return connection != null && connection.getProxy() != null;
    }
}
