// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): the id from OPPO's open-id service, asked
// with the app's package name and signature.
package com.chuanglan.shanyan_sdk.oaid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class OppoIdProvider extends ServiceIdProvider {

    public OppoIdProvider() {
        super("com.heytap.openid.IOpenID", 1);
    }

    @Override
    Intent serviceIntent() {
        return new Intent("action.com.heytap.openid.OPEN_ID_SERVICE")
                .setClassName("com.heytap.openid", "com.heytap.openid.IdentifyService");
    }

    @Override
    String[] arguments(Context context) {
        String sign = "";
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            sign = builder.toString();
        } catch (Exception e) {
        }
        return new String[]{context.getPackageName(), sign, "OUID"};
    }
}
