/*
 * Obtains the OAID through reflection. init loads a fixed class by name and reports whether it
 * exists. getOaid creates an instance of that class and calls its getOAID(Context), keeping a
 * non-empty result in this instance only.
 */
package com.chuanglan.shanyan_sdk.oaid;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class ReflectIdProvider implements IdProvider {

    private String oaid;
    private Class providerClass = null;

    @Override
    public String getOaid(Context context) {
        if (TextUtils.isEmpty(this.oaid)) {
            try {
                Object provider = this.providerClass.newInstance();
                Method getter = this.providerClass.getMethod("getOAID", new Class[]{Context.class});
                Object result = getter.invoke(provider, new Object[]{context});
                // A null return is kept as null rather than the string "null", so the next call
                // tries again.
                this.oaid = result != null ? String.valueOf(result) : null;
            } catch (Throwable e) {
                // Any failure, including a null providerClass when init was skipped or failed,
                // ends as null.
                this.oaid = null;
            }
        }
        return this.oaid;
    }

    @Override
    public boolean init(Context context) {
        try {
            this.providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isSupported(Context context) {
        // Always true, so availability depends on init alone.
        return true;
    }
}
