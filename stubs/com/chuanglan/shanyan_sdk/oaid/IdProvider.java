// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): the device-id source the oaid classes implement.
package com.chuanglan.shanyan_sdk.oaid;

import android.content.Context;

public interface IdProvider {

    String getOaid(Context context);

    boolean init(Context context);

    boolean isSupported(Context context);
}
