/*
 * Produces the device's OAID on a background thread and stores it under SpUtils.KEY_OAID. A single
 * shared instance picks a vendor-specific IdProvider from the upper-cased manufacturer when it is
 * created. Each request runs init, which keeps the application context and asks the provider to
 * init, then checks isSupported, and calls fetchOaid only when both succeed. Any step that fails
 * or throws leaves the stored value null.
 */
package com.chuanglan.shanyan_sdk.oaid;

import android.content.Context;
import android.os.Build;

import com.chuanglan.shanyan_sdk.utils.SpUtils;

public class OaidManager {

    private static OaidManager instance = null;
    private Context appContext;
    /**
     * Chosen once per instance; for a manufacturer the factory does not know this is null, and
     * every later step then gives null.
     */
    private IdProvider provider = OaidProviderFactory.create(Build.MANUFACTURER.toUpperCase());
    private boolean providerLoaded = false;
    private boolean supported = false;

    public static OaidManager getInstance() {
        if (instance == null) {
            instance = new OaidManager();
        }
        return instance;
    }

    private void init(Context context) {
        // The application context is kept only when a provider exists, so with no provider
        // initProvider sees a null context and returns false.
        if (this.provider != null && context != null) {
            this.appContext = context.getApplicationContext();
        }
        this.providerLoaded = this.initProvider();
        // When the provider fails to init, supported keeps whatever value it already had.
        if (this.providerLoaded) {
            this.supported = this.provider.isSupported(this.appContext);
        }
    }

    private boolean initProvider() {
        try {
            return this.appContext != null && this.provider != null ? this.provider.init(this.appContext) : false;
        } catch (Throwable e) {
            return false;
        }
    }

    private String fetchOaid() {
        String oaid = null;

        try {
            if (this.appContext != null && this.provider != null && this.supported) {
                oaid = this.provider.getOaid(this.appContext);
            }
        } catch (Throwable e) {
        }

        return oaid;
    }

    private String loadOaid(Context context) {
        this.init(context);
        return this.supported ? this.fetchOaid() : null;
    }

    public void requestOaid(final Context context) {
        // Each call starts a new thread, because the lookup may block (for example while a service
        // is being bound) and so must stay off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String oaid = loadOaid(context);
                    // The result is passed on even when it is null.
                    SpUtils.saveString(context, SpUtils.KEY_OAID, oaid);
                } catch (Exception e) {

                }
            }
        }).start();
    }
}
