// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): its saved settings.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;

public class SpUtils {

    public static final String KEY_OAID = "oaid";

    private static final String NAME = "shanyan_share_data";

    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
