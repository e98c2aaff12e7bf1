/*
 * Process-wide store for two string flags in the bind_phone_switch file, reached through a lazily
 * created singleton. Neither key goes through getUserScopedKey, so every account on the device
 * shares the same values.
 */
package com.garnorio.ccpay.utils;

import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class BindPhoneSwitchPrefs extends BasePreferences {
    private static volatile BindPhoneSwitchPrefs instance;

    private BindPhoneSwitchPrefs() {
    }

    public static BindPhoneSwitchPrefs getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads once it is assigned.
        if (instance == null) {
            synchronized (BindPhoneSwitchPrefs.class) {
                if (instance == null) {
                    instance = new BindPhoneSwitchPrefs();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFileName() {
        return "bind_phone_switch";
    }

    public void setBindPhoneFlag(String value) {
        getEditor().putString("bind_phone_flag", value).apply();
    }

    public String getBindPhoneFlag() {
        // Both getters return an empty string when the key was never written.
        return getSharedPreferences().getString("bind_phone_flag", "");
    }

    public void setFlashLoginSign(String value) {
        getEditor().putString("flash_login_sign", value).apply();
    }

    public String getFlashLoginSign() {
        return getSharedPreferences().getString("flash_login_sign", "");
    }
}
