/*
 * Base for preference stores that each use one file. A subclass supplies only the file name. The
 * file is opened lazily from the SDK's application context on first use and then cached.
 */
package com.garnorio.ccpay.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.garnorio.ccpay.sdk.SDK;

public abstract class BasePreferences {
    private SharedPreferences preferences;

    protected SharedPreferences getSharedPreferences() {
        if (preferences == null) {
            preferences = SDK.getInstance().getApplication().getSharedPreferences(getFileName(), Context.MODE_PRIVATE);
        }
        return preferences;
    }

    protected String getUserScopedKey(String key) {
        // When logged in, the key is prefixed with the user id: user 42 and key flag give 42_flag.
        // When logged out, the bare key is used.
        if (SDK.getInstance().isLogin()) {
            return SDK.getInstance().getUserId() + "_" + key;
        }
        return key;
    }

    protected SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }

    protected abstract String getFileName();

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void removeKey(String key) {
        // Each call takes a fresh editor, and apply writes asynchronously.
        getEditor().remove(key).apply();
    }
}
