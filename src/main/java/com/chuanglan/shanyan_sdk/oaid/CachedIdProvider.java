/*
 * Looks up the OAID by loading a fixed class by name in init, then creating an instance and
 * calling its getOAID(Context) through reflection. The result is kept in a static field, so once a
 * non-empty value is found every instance returns it without reflecting again.
 */
package com.chuanglan.shanyan_sdk.oaid;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class CachedIdProvider implements IdProvider {

    private Class providerClass = null;
    /**
     * Shared by all instances; a null or empty value makes the next getOaid call try again.
     */
    private static String cachedOaid = null;

    @Override
    public String getOaid(Context context) {
        // If init has not succeeded, providerClass is null, the call below throws, and the catch
        // leaves null.
        if (TextUtils.isEmpty(cachedOaid)) {
            try {
                Object provider = this.providerClass.newInstance();
                Method getter = this.providerClass.getMethod("getOAID", new Class[]{Context.class});
                Object result = getter.invoke(provider, new Object[]{context});
                cachedOaid = result == null ? null : String.valueOf(result);
            } catch (Throwable e) {
                cachedOaid = null;
            }
        }
        return cachedOaid;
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
        return true;
    }

}
